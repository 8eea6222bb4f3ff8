/*
 * Battery uses config slot 1 and auto-start tries slot 1 and then slot 2, with both falling back
 * to the base result. The support check identifies the device by its default home app. That
 * package is cached in a static field on PermissionManager, so the resolve runs only while the
 * field is null or empty.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class LenovoStrategy extends AutoStartBase {
    public LenovoStrategy(ConfigResponse config) {
        super(config);
    }

    @Override
    public PermissionInfo getBatteryOptimization(Context context) {
        PermissionInfo info = super.getBatteryOptimization(context);
        try {

            Intent intent = getBatteryIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                info.intent = intent;
                info.intentIndex = 1;
                return info;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public PermissionInfo getAutoStartSettings(Context context) {
        PermissionInfo info = super.getAutoStartSettings(context);
        try {
            Intent intent = getAutoStartIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                info.intent = intent;
                info.intentIndex = 1;
                return info;
            }

            // Slot 2 is the fallback when slot 1 is absent or does not resolve.
            intent = getAutoStartIntent(2);

            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                info.intent = intent;
                info.intentIndex = 2;
                return info;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return info;
    }

    // Supported when the default home app is a Lenovo launcher.
    @Override
    public boolean isSupported(Context context) {
        try {
            // Once the field holds a non-empty package, later calls reuse it without resolving
            // again.
            if (PermissionManager.launcherPackage == null
                    || PermissionManager.launcherPackage.equals("")) {
                final Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);

                final android.content.pm.ResolveInfo res = context.getPackageManager().resolveActivity(i,
                        PackageManager.MATCH_DEFAULT_ONLY);
                // Concatenating with "" turns a null package name into the text "null", which then
                // matches neither package below.
                PermissionManager.launcherPackage = "" + res.activityInfo.packageName;
            }
        } catch (final Exception e) {
            e.printStackTrace();

        }
        // These are exact, case-sensitive matches against the two listed packages; any other home
        // app reports unsupported.
        return PermissionManager.launcherPackage.equals("com.lenovo.launcher")
                || PermissionManager.launcherPackage.equals("com.lenovo.security");
    }
}
