/*
 * Fills in settings screens from config slots and falls back to the base class's standard screens
 * when none of them resolve. Overlay and auto-start try slot 1 only, while battery tries slot 1
 * and then slot 2. Screens that need it receive this app's package name as an extra, and none of
 * the chosen intents is passed to addIntent.
 */
package autostart;

import android.content.Context;
import android.content.Intent;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class ExtraPackageStrategy extends AutoStartBase {

	public ExtraPackageStrategy(ConfigResponse config) {
		super(config);
	}

	@Override
	public PermissionInfo getOverlayPermission(Context context) {
		PermissionInfo info = super.getOverlayPermission(context);
		try {
			Intent intent = getOverlayIntent(1);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(0);
				// The screen receives this app's package under the extra key packageName.
				intent.putExtra("packageName", context.getPackageName());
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
			// Reached only when slot 1 is missing or does not resolve; intentIndex then records 2
			// so callers know which slot was used.
			intent = getBatteryIntent(2);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(0);
				intent.putExtra("packageName", context.getPackageName());

				info.intent = intent;
				info.intentIndex = 2;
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

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return info;
	}

}
