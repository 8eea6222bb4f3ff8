/*
 * Supplies the default platform settings screens for three per-app permissions: drawing over other
 * apps, ignoring battery optimizations, and auto-start. It also holds the config whose intent
 * lists the subclasses draw on. Each getter returns a new PermissionInfo whose intent is set only
 * when the platform screen resolves on the device, and subclasses call these getters first so the
 * result is their fallback. The three lookup helpers read the config lists by slot number and turn
 * any failure into null.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import permission.ConfigResponse;
import permission.PermissionInfo;
import util.PermissionManager;

public class AutoStartBase implements AutoStartStrategy {
	/**
	 * The subclasses read slots of its three intent lists, through the helpers below or directly.
	 */
	public final ConfigResponse config;

	public AutoStartBase(ConfigResponse config) {
		super();
		this.config = config;
	}

	@Override
	public PermissionInfo getOverlayPermission(Context context) {
		int i = 0;
		PermissionInfo info = new PermissionInfo(i);
		Intent intentOverlay;

		intentOverlay = new Intent(
				android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
		intentOverlay
				.setData(Uri.parse("package:" + context.getPackageName()));
		if (PermissionManager.isIntentAvailable(context, intentOverlay)) {
			info.intent = intentOverlay;
		}

		return info;
	}

	@Override
	public PermissionInfo getBatteryOptimization(Context context) {
		int i = 1;
		PermissionInfo info = new PermissionInfo(i);
		Intent intent;
		intent = new Intent(
				android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		if (PermissionManager.isIntentAvailable(context, intent)) {
			// Subclasses store the config slot they used in intentIndex, so -1 marks that the
			// standard platform request screen was chosen instead.
			i = -1;
			info.intent = intent;
			info.intentIndex = i;
		}

		return info;
	}

	@Override
	public PermissionInfo getAutoStartSettings(Context context) {
		int i = 2;
		// The base offers no auto-start screen, so this result carries no intent unless a subclass
		// fills one in.
		PermissionInfo info = new PermissionInfo(i);
		return info;
	}

	@Override
	public boolean isSupported(Context context) {
		return true;
	}

	public final Intent getAutoStartIntent(int type) {
		Intent i;
		// A missing list, an unknown slot or an entry that is not an Intent all land in the catch
		// and yield null.
		try {
			i = (Intent) this.config.autoStartIntents.get(type);
		} catch (final Exception e) {
			i = null;
			e.printStackTrace();
		}
		return i;
	}

	public final Intent getOverlayIntent(int type) {
		Intent i;
		try {
			i = (Intent) this.config.overlayIntents.get(type);
		} catch (final Exception e) {
			i = null;
			e.printStackTrace();
		}
		return i;
	}

	public final Intent getBatteryIntent(int type) {
		Intent i;
		try {
			i = (Intent) this.config.batteryIntents.get(type);
		} catch (final Exception e) {
			i = null;
			e.printStackTrace();
		}
		return i;
	}

}
