package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of the permission guide: the stored config, its check time and which permissions were applied. */
public final class PermissionPrefs {
    public static PermissionPrefs instance;

    public static synchronized PermissionPrefs getInstance() {
        if (instance == null) {
            instance = new PermissionPrefs();
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("permission_guide", Context.MODE_PRIVATE);
    }
}
