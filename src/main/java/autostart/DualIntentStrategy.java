/*
 * Picks battery and auto-start screens from config slot 1, but only on devices where slot 2 of the
 * same list also resolves; otherwise the base class's result is returned unchanged.
 */
package autostart;

import android.content.Context;
import android.content.Intent;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class DualIntentStrategy extends AutoStartBase {

	public DualIntentStrategy(ConfigResponse config) {
		super(config);
	}

	@Override
	public PermissionInfo getBatteryOptimization(Context context) {
		PermissionInfo info = super.getBatteryOptimization(context);
		try {

			Intent intent = getBatteryIntent(1);
			// Slot 2 only gates the choice and is never launched. It is read straight from the
			// config, so a lookup failure there lands in the catch and leaves the base result.
			if (PermissionManager.isIntentAvailable(context, intent) 
				&& PermissionManager.isIntentAvailable(context, (Intent) config.batteryIntents.get(2))) {
				// NEW_TASK lets the screen be started from a context that is not an activity.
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
