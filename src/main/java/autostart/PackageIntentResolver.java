/*
 * Picks settings screens for overlay, battery-optimization and auto-start prompts by probing
 * numbered base-class candidate intents in a fixed order and keeping the first that resolves. Each
 * override starts from the superclass result, then overwrites its intent and intentIndex with the
 * chosen candidate. It adds the new-task flag and whatever package extras that screen is given.
 * When no candidate resolves or an error is thrown, the superclass result is returned with
 * whatever it already held.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.PermissionManager;
import permission.ConfigResponse;
import permission.PermissionInfo;

public final class PackageIntentResolver extends AutoStartBase {

    public PackageIntentResolver(ConfigResponse config) {
        super(config);
    }

    @Override
    public final PermissionInfo getOverlayPermission(Context context) {
        PermissionInfo config = super.getOverlayPermission(context);
        // The overlay lookup stops early when the superclass's own intent already resolves, so
        // candidates 1 to 3 are only a fallback.
        if (PermissionManager.isIntentAvailable(context, config.intent)) {
            return config;
        }
        try {
            Intent intent = getOverlayIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_pkgname", context.getPackageName());
                config.intent = intent;
                config.intentIndex = 1;
                return config;
            }

            intent = getOverlayIntent(2);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                // Candidates 2 and 3 point at this app through a package: URI. Candidate 3 also
                // sends the package name as the extra_pkgname extra, as candidate 1 does.
                Uri pkgUri = Uri.fromParts("package", context.getPackageName(), null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(pkgUri);
                config.intent = intent;
                config.intentIndex = 2;
                return config;
            }

            intent = getOverlayIntent(3);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                Uri pkgUri = Uri.fromParts("package", context.getPackageName(), null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(pkgUri);
                intent.putExtra("extra_pkgname", context.getPackageName());
                config.intent = intent;
                config.intentIndex = 3;
                return config;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return config;
    }

    @Override
    public final PermissionInfo getBatteryOptimization(Context context) {
        PermissionInfo config = super.getBatteryOptimization(context);
        try {
            Intent intent = getBatteryIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                // The package name is sent under both packageName and package_name, and the app's
                // loaded display label goes in as package_label.
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("package_name", context.getPackageName());
                CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
                intent.putExtra("package_label", label);
                config.intentIndex = 1;
                // Only this override registers the chosen intent through addIntent, with no label,
                // as well as setting the intent field.
                config.addIntent(intent, null);
                config.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return config;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return config;
    }

    @Override
    public final PermissionInfo getAutoStartSettings(Context context) {
        PermissionInfo config = super.getAutoStartSettings(context);
        try {
            Intent intent = getAutoStartIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intentIndex = 1;
                config.intent = intent;
                return config;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return config;
    }
}
