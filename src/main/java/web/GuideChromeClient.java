package web;

import android.ab.cf.view.AnimatedProgressBar;
import android.permission.guide.AppGuideActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the guide page's loading progress on the activity's progress bar. */
public final class GuideChromeClient extends WebChromeClient {
    public final AppGuideActivity activity;

    public GuideChromeClient(AppGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        AnimatedProgressBar progressBar = activity.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }
}
