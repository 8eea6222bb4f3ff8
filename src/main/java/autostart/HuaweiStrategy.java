/*
 * Chooses system-manager screens for overlay, battery and auto-start, tuned by a ROM major version
 * that is read once at construction. Overlay keeps the platform screen when it resolves and
 * otherwise tries three fixed system-manager activities in turn. Battery tries config slots 1 and
 * then 2. Auto-start walks a fixed slot order in which some slots are gated on the version or the
 * device name, and the first slot that resolves wins.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public final class HuaweiStrategy extends AutoStartBase {
	/**
	 * Major version parsed from the ro.build.version.emui property; it stays 0 when the prefix is
	 * absent or the number does not parse.
	 */
	public final int emuiVersion;
	public HuaweiStrategy(ConfigResponse config) {
		super(config);
        emuiVersion = getEmuiVersion();
	}

    // Reads the major EMUI version from a value like "EmotionUI_8.0.0".
    private static int getEmuiVersion() {
        String s = PermissionManager.getSystemProperty("ro.build.version.emui");
        int version = 0;
        // For "EmotionUI_8.0.0" the prefix ends at index 10, and the rest, "8.0.0", splits to "8",
        // giving 8. A value without the prefix leaves 0.
        int i = s.indexOf("EmotionUI_");
        if (i >= 0) {
            i += "EmotionUI_".length();
            if (i < s.length()) {
                try {
                    version = (int) Float.parseFloat(s.substring(i).split("\\.")[0]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return version;
    }

	@Override
	public PermissionInfo getOverlayPermission(Context context) {
		PermissionInfo info = super.getOverlayPermission(context);

		// The platform overlay screen takes precedence over the vendor activities below.
		if (info.intent != null) {
			return info;
		}

		Intent intent = new Intent();
		intent.setClassName("com.huawei.systemmanager",
				"com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
		if (PermissionManager.isIntentAvailable(context, intent)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			info.intent = intent;
			return info;
		}

		intent = new Intent();
		intent.setClassName(
				"com.huawei.systemmanager",
				"com.huawei.notificationmanager.ui.NotificationManagmentActivity");
		if (PermissionManager.isIntentAvailable(context, intent)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			info.intent = intent;
			return info;
		}

		intent = new Intent();
		intent.setClassName("com.huawei.systemmanager",
				"com.huawei.systemmanager.mainscreen.MainScreenActivity");
		if (PermissionManager.isIntentAvailable(context, intent)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			info.intent = intent;
			return info;
		}
		return info;
	}

	@Override
	public PermissionInfo getBatteryOptimization(Context context) {
		PermissionInfo info = super.getBatteryOptimization(context);

		try {
			Intent intent = getBatteryIntent(1);

			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 1;
				info.intent = intent;
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}

			// Slot 2 is tried only when slot 1 is missing or does not resolve.
			intent = getBatteryIntent(2);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 2;
				info.intent = intent;
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
			// Slots are tried in the order 7, 6, 1, 5, 2, 3, 4, and intentIndex records the slot
			// taken. Slots 1 and 3 are never passed to addIntent, and slots 2 and 4 are passed
			// only in the gated cases below.
			Intent intent = getAutoStartIntent(7);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 7;
				info.intent = intent;
				info.addIntent(intent, null);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}

			intent = getAutoStartIntent(6);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 6;
				
				info.intent = intent;
				info.addIntent(intent, null);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}

			intent = getAutoStartIntent(1);
			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 1;
				
				info.intent = intent;
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}
			
			intent = getAutoStartIntent(5);
			// Slot 5 is tried only when the parsed version is exactly 8.
			if (this.emuiVersion == 8 && PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 5;
				
				info.intent = intent;
				info.addIntent(intent, null);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}		
			
			intent = getAutoStartIntent(2);
			// Slot 2 needs version 4 or later on any device except "hwmt7". For example, version 9
			// takes it and also registers it through addIntent, while version 5 takes it without
			// addIntent.
			if(emuiVersion >= 4 && PermissionManager.isIntentAvailable(context, intent)
					&& !"hwmt7".equals(Build.DEVICE)){
						info.intentIndex = 2;
						
						info.intent = intent;
						if (emuiVersion >= 8) {
							info.addIntent(intent, null);
						}
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						return info;
			
			}			

			intent = getAutoStartIntent(3);

			if (PermissionManager.isIntentAvailable(context, intent)) {
				info.intentIndex = 3;
				
				info.intent = intent;
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}
			intent = getAutoStartIntent(4);

			if (PermissionManager.isIntentAvailable(context, intent)) {
				// Only on "hwmt7", which always skips slot 2, is slot 4 also registered through
				// addIntent.
				if("hwmt7".equals(Build.DEVICE)) {
					info.addIntent(intent, null);
				}
				info.intentIndex = 4;
				
				info.intent = intent;

				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return info;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return info;
	}
}
