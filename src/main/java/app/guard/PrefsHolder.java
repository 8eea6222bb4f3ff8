package app.guard;

import util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHolder {
    public SharedPreferences prefs;

    public final synchronized SharedPreferences getPrefs(Context context){
        try {
            if (prefs == null)
                prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        } catch (Exception ignore) {
            if (prefs == null)
                prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

}
