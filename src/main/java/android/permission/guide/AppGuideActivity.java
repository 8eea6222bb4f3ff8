package android.permission.guide;

import android.ab.cf.view.AnimatedProgressBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import permission.PermissionInfo;
import app.permission.PermissionManager;
import app.permission.PermissionPrefs;
import web.GuideChromeClient;

import java.lang.ref.WeakReference;

import wearos.smart.watch.bt.sync.notifier.R;

public class AppGuideActivity extends AppCompatActivity {
    public final MessageHandler messageHandler;
    public PermissionInfo permissionIntent;
    public AnimatedProgressBar progressBar;
    public String url;
    public WebView webView;
    public final String guideUrl = "file:///android_asset/index.html";

    public static final class MessageHandler extends Handler {
        public final WeakReference<AppGuideActivity> activityRef;

        public MessageHandler(AppGuideActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppGuideActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing() && msg.what == 111) {
                if (activity.webView != null) {
                    String str = activity.guideUrl;
                    if (!TextUtils.isEmpty(str)) {
                        activity.webView.loadUrl(str);
                    }
                }
                PermissionManager.getInstance().getClass();
            }
        }
    }


    public final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void watchVideo(String str) {
        }

        @JavascriptInterface
        public void goToSetting() {
            AppGuideActivity appGuideActivity = AppGuideActivity.this;
            try {
                boolean isProtect = appGuideActivity.permissionIntent.type == 1;
                if (isProtect) {
                    PermissionManager manager = PermissionManager.getInstance();
                    manager.protectPermissionInfo.getClass();
                    PermissionManager.getInstance().getClass();
                    PermissionPrefs prefs = PermissionPrefs.getInstance();
                    prefs.getClass();
                    try {
                        SharedPreferences.Editor edit = prefs.getPreferences(appGuideActivity).edit();
                        edit.putBoolean("has_apply_protect_permission", true);
                        edit.commit();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    boolean isAutoStart = appGuideActivity.permissionIntent.type == 2;
                    if (isAutoStart) {
                        PermissionManager manager = PermissionManager.getInstance();
                        manager.autoStartPermissionInfo.getClass();
                        PermissionManager.getInstance().getClass();
                        PermissionManager.markAutoPermissionApplied(appGuideActivity);
                    }
                }
                Intent intent = appGuideActivity.permissionIntent.intent;
                appGuideActivity.startActivity(intent);
                PermissionManager.getInstance().typeLiveData.postValue(1);
            } catch (Exception e) {
                e.printStackTrace();
                PermissionManager manager = PermissionManager.getInstance();
                PermissionInfo permissionInfo = appGuideActivity.permissionIntent;
                manager.getClass();
                if (!PermissionManager.openPermissionSettings(appGuideActivity, permissionInfo)) {
                    PermissionManager.getInstance().typeLiveData.postValue(-1);
                    appGuideActivity.finish();
                    return;
                }
                PermissionManager.getInstance().typeLiveData.postValue(2);
            }
        }

        @JavascriptInterface
        public void closeGuide() {
            AppGuideActivity.this.finish();
        }
    }

    public AppGuideActivity() {
        this.messageHandler = new MessageHandler(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        setContentView(R.layout.activity_permission_guide);
        Intent intent = getIntent();
        this.permissionIntent = (PermissionInfo) intent.getParcelableExtra("permissionIntent");
        PermissionInfo permissionInfo = this.permissionIntent;
        if (permissionInfo != null && permissionInfo.intent != null) {
            this.progressBar = (AnimatedProgressBar) findViewById(R.id.progress_view);
            WebView webView = (WebView) findViewById(R.id.webview);
            this.webView = webView;
            webView.setBackgroundColor(Color.parseColor("#00000000"));
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            this.webView.addJavascriptInterface(new JsBridge(), "Permission");
            this.webView.setWebViewClient(new GuideWebViewClient(this));
            this.webView.setWebChromeClient(new GuideChromeClient(this));
            this.url = this.permissionIntent.guideUrl;
            util.PermissionManager.init(this);
            if (this.permissionIntent.intentType != -2) {
                PermissionManager.getInstance().getClass();
            }
            this.webView.loadUrl(this.url);
            return;
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        WebView webView;
        if (i == KeyEvent.KEYCODE_BACK && (webView = this.webView) != null && webView.canGoBack()) {
            String url = this.webView.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith(this.guideUrl)) {
                finish();
                return true;
            }
            this.webView.stopLoading();
            this.webView.goBack();
            return true;
        } else if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        } else {
            finish();
            return true;
        }
    }

    @Override
    public final void onDestroy() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.removeAllViews();
                this.webView.destroy();
                this.webView = null;
            }
            MessageHandler messageHandler = this.messageHandler;
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }
}
