/*
 * Adds no device-specific lookup. The battery-optimization override only forwards to the
 * superclass, so every result comes from the base implementation.
 */
package autostart;

import android.content.Context;

import permission.ConfigResponse;
import permission.PermissionInfo;

public final class DefaultIntentResolver extends AutoStartBase {
    public DefaultIntentResolver(ConfigResponse config) {
        super(config);
    }

    @Override
    public final PermissionInfo getBatteryOptimization(Context context) {
        return super.getBatteryOptimization(context);
    }
}
