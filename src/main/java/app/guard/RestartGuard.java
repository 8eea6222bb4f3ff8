package app.guard;

import util.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.ContextPredicate;

public final class RestartGuard implements ContextPredicate {

    // 0 — ещё не проверено, 1 — заблокировано, 2 — не заблокировано
    public static int state = 0;

    @Override
    public boolean isAvailable(Context context) {
        return isBlocked(context);
    }

    public static boolean isBlocked(Context context) {
        if (state == 0) {
            boolean isBlocked = PrefStore.getInstance().isBlocked(context);
            if (isBlocked) {
                state = 1;
            } else {
                state = 2;
            }
        }
        return state == 1;
    }

    public static void killApp() {
        CrashHandler.logError(StringDecoder.decode(""));
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * снимает блокировку, если сохранённая дата lastLaunch не сегодняшняя; возвращает true при снятии
     */
    public static boolean releaseDailyBlock(Context context) {
        CrashHandler.logError(StringDecoder.decode(""));
        if (isBlocked(context)) {
            long lastLaunch = PrefStore.getInstance().getLastLaunch(context);
            long now = System.currentTimeMillis();
            if (!TextUtils.equals(new SimpleDateFormat(StringDecoder.decode("")).format(new Date(now)),
                    new SimpleDateFormat(StringDecoder.decode("")).format(new Date(lastLaunch)))) {
                CrashHandler.logError(StringDecoder.decode(""));
                PrefStore.getInstance().setBlocked(false, context);
                state = 0;
                return true;
            }
        }
        return false;
    }
}
