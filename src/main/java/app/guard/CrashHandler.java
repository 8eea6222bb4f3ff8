package app.guard;

import app.callbacks.InteropHelpers;
import app.config2.RemoteConfig;
import util.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;

    public CrashHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        new Thread(() -> RestartGuard.releaseDailyBlock(context)).start();
    }

    public static void logError(String message) {
        Log.e(StringDecoder.decode(""), message);
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CrashHandler.logError(StringDecoder.decode("") + e.getMessage());
        CrashHandler.logError(StringDecoder.decode("") + RemoteConfig.isFlagThree(this.context));

        if (RemoteConfig.isFlagThree(this.context)) {

            CrashHandler.logError(StringDecoder.decode("") + PrefStore.getInstance().getFirstLaunch(this.context));
            long first = PrefStore.getInstance().getFirstLaunch(this.context);

            long now = System.currentTimeMillis();
            int daily;
            if (TextUtils.equals(new SimpleDateFormat(StringDecoder.decode("")).format(new Date(now)),
                    new SimpleDateFormat(StringDecoder.decode("")).format(new Date(first)))) {
                 daily = PrefStore.getInstance().getDailyCount(this.context) + 1;
                CrashHandler.logError(StringDecoder.decode(""));
            } else {
                // обновляем firstLaunch и сбрасываем счётчик
                CrashHandler.logError(StringDecoder.decode(""));
                PrefStore.getInstance().setFirstLaunch(System.currentTimeMillis(), this.context);
                daily = 1;
            }
            PrefStore.getInstance().setDailyCount(daily, this.context);
            CrashHandler.logError(StringDecoder.decode("") + daily);

            long lastLaunch = PrefStore.getInstance().getLastLaunch(this.context);
            long currentTime = System.currentTimeMillis();
            int total;

            // Проверяем, приходится ли lastLaunch на сегодняшний день
            if (TextUtils.equals(new SimpleDateFormat(StringDecoder.decode("")).format(new Date(currentTime)),
                    new SimpleDateFormat(StringDecoder.decode("")).format(new Date(lastLaunch)))) {
                total = PrefStore.getInstance().getTotalCount(this.context) + 1;  // Увеличиваем общий счётчик
            } else {
                // Если lastLaunch не сегодня, обновляем его и сбрасываем счётчик
                PrefStore.getInstance().setLastLaunch(System.currentTimeMillis(), this.context);
                total = 1;  // Сбрасываем общий счётчик на 1
            }

// Сохраняем общий счётчик
            PrefStore.getInstance().setTotalCount(total, this.context);
            CrashHandler.logError(StringDecoder.decode("") + total);

            StringDecoder.decode("");
            RemoteConfig config = RemoteConfig.INSTANCE;
            Integer maxDaily = InteropHelpers.parseIntOrNull(5, StringDecoder.decode(""));
            boolean overLimit = daily > (maxDaily != null ? maxDaily : 5);
            if (!overLimit) {
                StringDecoder.decode("");
                Integer maxTotal = InteropHelpers.parseIntOrNull(20, StringDecoder.decode(""));
                overLimit = total > (maxTotal != null ? maxTotal : 20);
            }

            if (overLimit) {
                CrashHandler.logError(StringDecoder.decode(""));
                PrefStore.getInstance().setBlocked(true, this.context);
                // Сбрасываем кэш
                RestartGuard.state = 0;
                // Вызываем killApp для завершения приложения
                RestartGuard.killApp();
            }
        }

        // Всегда работаем с defaultHandler
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
