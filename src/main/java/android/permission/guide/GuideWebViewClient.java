package android.permission.guide;

import android.ab.cf.view.AnimatedProgressBar;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.permission.PermissionManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class GuideWebViewClient extends WebViewClient {
    public final AppGuideActivity activity;

    public GuideWebViewClient(AppGuideActivity appGuideActivity) {
        this.activity = appGuideActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        JSONObject langText;
        super.onPageFinished(webView, str);
        AnimatedProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        boolean isGuidePage = false;
        if (!TextUtils.isEmpty(str) && str.startsWith("http")) {
            this.activity.messageHandler.removeMessages(111);
        } else if (!TextUtils.isEmpty(str) && str.startsWith(this.activity.guideUrl)) {
            isGuidePage = true;
        }
        if (isGuidePage) {
            String contents = PermissionManager.getInstance().readAsset(this.activity, "contents");
            PermissionManager.getInstance().getClass();
            ApplicationInfo applicationInfo = this.activity.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            String label = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : this.activity.getString(labelRes);
            String appName = label;
            try {
                appName = URLEncoder.encode(label, StandardCharsets.UTF_8.name()).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String startColor = null;
            String endColor = null;
            String title = null;
            String goSet = null;
            String done = null;
            String data = null;
            try {
                JSONObject contentsJson = new JSONObject(contents);
                startColor = contentsJson.optString("start_color");
                endColor = contentsJson.optString("end_color");
                JSONObject langTexts = contentsJson.optJSONObject("multi_langtext");
                if (langTexts != null && (langText = langTexts.optJSONObject(this.activity.permissionIntent.language)) != null) {
                    title = langText.optString("title");
                    goSet = langText.optString("goset");
                    done = langText.optString("done");
                }
                JSONObject steps = contentsJson.optJSONObject("steps");
                if (steps != null) {
                    int type = this.activity.permissionIntent.type;
                    if (type == 2) {
                        JSONObject autoStart = steps.optJSONObject("autostart");
                        if (autoStart != null && autoStart.has(this.activity.permissionIntent.language)) {
                            JSONObject autoStartSteps = autoStart.optJSONObject(this.activity.permissionIntent.language);
                            if (!TextUtils.isEmpty(this.activity.permissionIntent.deviceKey) && autoStartSteps.has(this.activity.permissionIntent.deviceKey)) {
                                data = autoStartSteps.optString(this.activity.permissionIntent.deviceKey);
                            }
                        }
                    } else if (type == 1) {
                        JSONObject protectApp = steps.optJSONObject("protectapp");
                        if (protectApp != null && protectApp.has(this.activity.permissionIntent.language)) {
                            JSONObject protectAppSteps = protectApp.optJSONObject(this.activity.permissionIntent.language);
                            if (!TextUtils.isEmpty(this.activity.permissionIntent.deviceKey) && protectAppSteps.has(this.activity.permissionIntent.deviceKey)) {
                                data = protectAppSteps.optString(this.activity.permissionIntent.deviceKey);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            PermissionManager.getInstance().getClass();
            Log.e("MingYu", "app_name:" + appName);
            Log.e("MingYu", "start_color:" + startColor);
            Log.e("MingYu", "end_color:" + endColor);
            Log.e("MingYu", "title:" + title);
            Log.e("MingYu", "goset:" + goSet);
            Log.e("MingYu", "done:" + done);
            Log.e("MingYu", "data:" + data);
            JSONObject params = new JSONObject();
            try {
                params.put("title", title);
                params.put("goset", goSet);
                params.put("done", done);
                params.put("app_name", appName);
                params.put("start_color", startColor);
                params.put("end_color", endColor);
                params.put("data", data);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            webView.evaluateJavascript("javascript:setParams('" + params.toString().replace("\"", "\\\"") + "')", null);
        }
        this.activity.webView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }
}
