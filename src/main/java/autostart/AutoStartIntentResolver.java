/*
 * Starts from the superclass's auto-start result and, when base-class candidate 1 resolves on this
 * device, stores it as intent index 1. Otherwise the superclass result is returned untouched.
 */
package autostart;

import android.content.Context;
import android.content.Intent;

import util.PermissionManager;
import permission.ConfigResponse;
import permission.PermissionInfo;

public final class AutoStartIntentResolver extends AutoStartBase {

    public AutoStartIntentResolver(ConfigResponse config) {
        super(config);
    }

    @Override
    public final PermissionInfo getAutoStartSettings(Context context) {
        PermissionInfo config = super.getAutoStartSettings(context);
        try {
            Intent intent = getAutoStartIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                config.intentIndex = 1;
                config.intent = intent;
                // The flag is added after the intent is stored. It is the same object, so the
                // stored intent still carries the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return config;
            }
        } catch (Throwable e) {
            // Any error while building or checking the candidate is logged, and the superclass
            // result is still returned.
            e.printStackTrace();
        }
        return config;
    }
}
