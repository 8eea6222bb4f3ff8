package model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.permission.PermissionManager;

/** The query that asks the permission guide server for this app's config on this device. */
public final class GuideParams {
    private final String packageName;
    private final String appName;
    private final String tag;
    private final int versionCode;

    public GuideParams(Context context, String packageName, String appName, String tag) {
        this.packageName = packageName;
        this.appName = appName;
        this.tag = tag;
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.versionCode = version;
    }

    /** The query string, appended to the server address. */
    @Override
    public String toString() {
        return "?" + new Uri.Builder()
                .appendQueryParameter("package", packageName)
                .appendQueryParameter("app_name", appName)
                .appendQueryParameter("version", String.valueOf(versionCode))
                .appendQueryParameter("tag", tag)
                .appendQueryParameter("manufacturer", PermissionManager.normalizeManufacturer())
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("sdk", String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("lang", PermissionManager.getLocaleCode())
                .build().getEncodedQuery();
    }
}
