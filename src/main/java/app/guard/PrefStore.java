package app.guard;

import util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore extends PrefsHolder{
    public static volatile PrefStore instance;

    public static final String dailyCountKey = StringDecoder.decode("");
    public static final String totalCountKey = StringDecoder.decode("");

    public static final String firstLaunchKey = StringDecoder.decode("");
    public static final String lastLaunchKey = StringDecoder.decode("");
    public static final String blockedKey = StringDecoder.decode("");

    public PrefStore() {
    }

    public static PrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore();
                }
            }
        }
        return instance;
    }

    public int getDailyCount(Context context) {
        int result = 0;
        try {
            result = getPrefs(context).getInt(dailyCountKey, 0);
        } catch (Exception ignore) {
        }
        return result;
    }

    public void setDailyCount(int value, Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt(dailyCountKey, value);
            editor.commit();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public int getTotalCount(Context context) {
        int result = 0;
        try {
            result = getPrefs(context).getInt(totalCountKey, 0);
        } catch (Exception ignore) {
        }
        return result;
    }

    public void setTotalCount(int value, Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt(totalCountKey, value);
            editor.commit();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }


    public void setLastLaunch(long value, Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong(lastLaunchKey, value);
            editor.commit();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public long getLastLaunch(Context context) {
        long result = 0;
        try {
            result = getPrefs(context).getLong(lastLaunchKey, 0);
        } catch (Exception ignore) {
        }
        return result;
    }

    public void setFirstLaunch(long value, Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong(firstLaunchKey, value);
            editor.commit();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public long getFirstLaunch(Context context) {
        long result = 0;
        try {
            result = getPrefs(context).getLong(firstLaunchKey, 0);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * сохраняет признак блокировки запуска
     */
    public void setBlocked(boolean value, Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean(blockedKey, value);
            editor.commit();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * возвращает признак блокировки
     */
    public boolean isBlocked(Context context) {
        boolean result = false;
        try {
            result = getPrefs(context).getBoolean(blockedKey, false);
        } catch (Exception ignore) {
        }
        return result;
    }
}
