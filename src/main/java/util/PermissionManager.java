package util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Device lookups of the permission guide: resolvable settings screens and system properties. */
public final class PermissionManager {

    /** The package of the default home app, once resolved. */
    public static String launcherPackage;

    private static Context appContext;

    private PermissionManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** True when some activity can handle {@code intent}. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** True when the app may load the guide page from the network. */
    public static boolean isPermissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    /** The value of a system property, or "" when it is unset or cannot be read. */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value != null ? (String) value : "";
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /** The number captured by the first group of {@code pattern} in a system property, or 0. */
    public static int getPropertyVersion(String name, Pattern pattern) {
        Matcher matcher = pattern.matcher(getSystemProperty(name));
        if (matcher.matches()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
