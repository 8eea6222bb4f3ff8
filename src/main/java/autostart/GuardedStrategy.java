/*
 * Offers battery and auto-start screens from config slot 1 and falls back to the base class's
 * result. Battery takes slot 1 whenever it resolves. Auto-start also requires slot 2 of the
 * auto-start list to resolve, although slot 2 itself is never launched.
 */
package autostart;

import android.content.Context;
import android.content.Intent;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class GuardedStrategy extends AutoStartBase {

	public GuardedStrategy(ConfigResponse config) {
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
				info.addIntent(intent, null);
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
			// Slot 2 is read directly from the config, so a lookup failure there throws into the
			// catch and returns the base result.
			if (PermissionManager.isIntentAvailable(context, intent)
				&& PermissionManager.isIntentAvailable(context, (Intent) config.autoStartIntents.get(2))) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				info.intent = intent;
				info.addIntent(intent, null);
				info.intentIndex = 1;
				return info;
			}


		} catch (Throwable e) {
			e.printStackTrace();
		}

		return info;
	}

}
