/*
 * Picks battery and auto-start screens from the config, branching on the ROM major version and the
 * Android release. isSupported must run first because it is the only place that sets oppoVersion;
 * until then the version-3 branches are skipped. On version 3 a single config intent is used. On
 * API 26 and later a main screen is paired with a second accept intent that must also resolve, and
 * anything else falls back to the base result.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

import java.util.regex.Pattern;

public final class OppoStrategy extends AutoStartBase {
	/**
	 * Matches values that begin with V followed by digits, and captures those digits in group 1.
	 */
	public static final Pattern VERSION_PATTERN = Pattern
			.compile("V([0-9]+).*");
	public int oppoVersion = 0;

	public OppoStrategy(ConfigResponse config) {
		super(config);
	}

	@Override
	public PermissionInfo getBatteryOptimization(Context context) {
		PermissionInfo info = super.getBatteryOptimization(context);
		try {
			Intent intent = null;

			if (this.oppoVersion == 3) {

				// On this model the method returns null instead of a PermissionInfo, so callers
				// must handle null.
				if (Build.MODEL.equalsIgnoreCase("OPPO R9tm")) {
					return null;
				} else {
					intent = getBatteryIntent(1);
					if (intent != null) {
						// Slot 1 gets this app's package as its data URI, in the form
						// package:<this app's package>.
						intent.setData(Uri.fromParts("package",
								context.getPackageName(), null));
						info.intentIndex = 1;

					}
				}
				if (PermissionManager.isIntentAvailable(context, intent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					return info;
				}
			} else if (android.os.Build.VERSION.SDK_INT >= 26) {

				intent = getBatteryIntent(1);
				// Accept slots are tried as 5, then 4, then 3 against the same slot-1 screen. The
				// first pair that resolves wins: the accept intent goes to addIntent, and
				// intentIndex records the accept slot rather than 1.
				Intent AcceptIntent = getBatteryIntent(5);

				if (PermissionManager.isIntentAvailable(context, intent)
						&& PermissionManager.isIntentAvailable(context, AcceptIntent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.addIntent(AcceptIntent, null);
					info.intentIndex = 5;
					return info;
				}

				AcceptIntent = getBatteryIntent(4);
				if (PermissionManager.isIntentAvailable(context, intent)
						&& PermissionManager.isIntentAvailable(context, AcceptIntent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.addIntent(AcceptIntent, null);
					info.intentIndex = 4;
					return info;
				}
				AcceptIntent = getBatteryIntent(3);
				if (PermissionManager.isIntentAvailable(context, intent) && PermissionManager.isIntentAvailable(context, AcceptIntent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.addIntent(AcceptIntent, null);
					info.intentIndex = 3;
					return info;
				}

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
			if (this.oppoVersion == 3) {

				Intent intent = getAutoStartIntent(1);
				if (PermissionManager.isIntentAvailable(context, intent)) {

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.intentIndex = 1;
					return info;
				}
				intent = getAutoStartIntent(2);

				if (PermissionManager.isIntentAvailable(context, intent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.intentIndex = 2;
					return info;
				}

			} else if (android.os.Build.VERSION.SDK_INT >= 26) {
				Intent intent = getAutoStartIntent(3);
				// Slot 2 is read straight from the config, so a lookup failure there throws into
				// the catch and returns the base result.
				Intent AcceptIntent = (Intent) config.autoStartIntents.get(2);

				if (PermissionManager.isIntentAvailable(context, intent)
						&& PermissionManager.isIntentAvailable(context, AcceptIntent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.addIntent(intent, null);
					info.intentIndex = 3;
					return info;
				}

				// Slot 4 is the fallback gate. Whichever gate passes, slot 3 is the screen
				// launched and intentIndex is 3.
				AcceptIntent = getAutoStartIntent(4);
				if (PermissionManager.isIntentAvailable(context, intent)
						&& PermissionManager.isIntentAvailable(context, AcceptIntent)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					info.intent = intent;
					info.addIntent(intent, null);
					info.intentIndex = 3;
					return info;
				}

			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return info;
	}

	@Override
	public boolean isSupported(Context context) {
		this.oppoVersion = PermissionManager.getPropertyVersion("ro.build.version.opporom",
				OppoStrategy.VERSION_PATTERN);
		return true;
	}
}
