/*
 * Offers battery and auto-start screens from config slot 1 of each list. Each one is also
 * registered through addIntent and recorded as intentIndex 1. When slot 1 is missing or does not
 * resolve, the base class's result stands, and overlay and the support check come unchanged from
 * the base.
 */
package autostart;

import android.content.Context;
import android.content.Intent;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class GenericAutoStart extends AutoStartBase {

	public GenericAutoStart(ConfigResponse config) {
		super(config);
	}

	@Override
	public PermissionInfo getBatteryOptimization(Context context) {
		PermissionInfo info = super.getBatteryOptimization(context);
		try {

			Intent intent = getBatteryIntent(1);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				// NEW_TASK is needed because the screen may be started from a context that is not
				// an activity.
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

}
