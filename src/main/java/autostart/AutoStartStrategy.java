/*
 * Contract each strategy meets: three settings-screen lookups plus a check for whether the current
 * device is supported.
 */
package autostart;

import android.content.Context;

import permission.PermissionInfo;

public interface AutoStartStrategy {
	PermissionInfo getOverlayPermission(Context context);

	PermissionInfo getBatteryOptimization(Context context);

	PermissionInfo getAutoStartSettings(Context context);

	boolean isSupported(Context context);
}
