package app.permission;

import android.content.Context;

/** Cached answer to whether the user has applied more permissions, and the time that was stored for it. */
public final class PermissionManagerProvider {
    public static PermissionManagerProvider instance;

    public Boolean hasAppliedMore;
    public Long applyMoreTime;

    public static synchronized PermissionManagerProvider getInstance() {
        if (instance == null) {
            instance = new PermissionManagerProvider();
        }
        return instance;
    }

    /** Drops the cached values, so the next check reads them again. */
    public void resetCache(Context context) {
        hasAppliedMore = null;
        applyMoreTime = null;
    }
}
