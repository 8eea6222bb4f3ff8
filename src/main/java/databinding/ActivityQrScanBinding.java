package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.QRFinderView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout;
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;

/**
 * Views of the QR scan screen (act_qr_scan), as the screen looks them up.
 */
public final class ActivityQrScanBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final QRFinderView finderView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final SafeAreaLayout safeLayout;

    @NonNull
    public final SmallBannerLayout smallBanner;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvTip;

    public ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull ActionBarLayout actionBar, @NonNull QRFinderView finderView, @NonNull PreviewView previewView, @NonNull SafeAreaLayout safeLayout, @NonNull SmallBannerLayout smallBanner, @NonNull TextView tvHelp, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.finderView = finderView;
        this.previewView = previewView;
        this.safeLayout = safeLayout;
        this.smallBanner = smallBanner;
        this.tvHelp = tvHelp;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
