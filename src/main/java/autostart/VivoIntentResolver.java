/*
 * Chooses battery-optimization and auto-start settings screens from base-class candidates, using
 * system property versions to pick between them. The battery override acts only on API 26 and up,
 * and only when candidates 1 and 2 both resolve. Auto-start prefers candidate 2 on one ROM version
 * and otherwise falls back to candidate 1. When nothing matches or an error is thrown, the
 * superclass result is returned.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.regex.Pattern;

import util.PermissionManager;
import permission.ConfigResponse;
import permission.PermissionInfo;

public final class VivoIntentResolver extends AutoStartBase {

    public VivoIntentResolver(ConfigResponse config) {
        super(config);
    }

    @Override
    public final PermissionInfo getBatteryOptimization(Context context) {
        PermissionInfo config = super.getBatteryOptimization(context);
        try {
            boolean support = Build.VERSION.SDK_INT >= 26;
            if (support) {
                Intent intent1 = getBatteryIntent(2);
                Intent intent2 = getBatteryIntent(1);
                // Both intents must resolve, but only candidate 2 is stored and returned, so
                // candidate 1 serves only as a check.
                if (PermissionManager.isIntentAvailable(context, intent1) && PermissionManager.isIntentAvailable(context, intent2)) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    config.intent = intent1;
                    String label;
                    // The version read through this pattern is compared with 9. A value above 9
                    // picks vivo_protect_rom13, and a value of 9 or below picks vivo_v7.
                    int verCode = PermissionManager.getPropertyVersion("ro.vivo.os.version", Pattern.compile("([0-9]+).*"));
                    if (verCode > 9) {
                        label = "vivo_protect_rom13";
                    } else {
                        label = "vivo_v7";
                    }
                    config.addIntent(intent1, label);
                    config.intentIndex = 2;
                    return config;
                }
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
            Intent intent = getAutoStartIntent(2);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                int verCode = PermissionManager.getPropertyVersion("ro.vivo.rom", Pattern.compile("rom_([0-9]+).*"));
                // Candidate 2 is used only when the ro.vivo.rom version equals exactly 9. Any
                // other value drops through to candidate 1, even when candidate 2 is available.
                if (verCode == 9) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packagename", context.getPackageName());
                    config.intent = intent;
                    config.addIntent(intent, null);
                    config.intentIndex = 2;
                    return config;
                }
            }

            intent = getAutoStartIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intent = intent;
                config.addIntent(intent, null);
                config.intentIndex = 1;
                return config;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return config;
    }
}
