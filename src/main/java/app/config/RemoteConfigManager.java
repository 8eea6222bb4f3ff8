package app.config;

import app.callbacks.BoolCallback;

import debug.DebugFlags;

import remote.FetchSettings;

import remote.FetchTask;

import remote.RemoteConfig;

import tasks.TaskUtils;

import value.ConfigValue;

import android.text.TextUtils;

public final class RemoteConfigManager {
    public static long lastFetchTime = -1;
    public static RemoteConfigManager instance = null;
    public boolean fetching = false;
    public RemoteConfig remoteConfig;

    public interface ResultCallback {
    }

    public RemoteConfigManager(BoolCallback remoteConfigCallback) {
        InitSuccessListener successListener;
        InitFailureListener failureListener;
        FetchSettings settings;
        synchronized (this) {
            try {
                // Refetch at most every 12 hours
                boolean needRefresh = System.currentTimeMillis() - lastFetchTime > 43200000;
                if (!needRefresh) {
                    if (remoteConfigCallback != null) {
                        remoteConfigCallback.onResult(false);
                    }
                } else {
                    lastFetchTime = -1;
                    if (this.fetching) {
                        if (remoteConfigCallback != null) {
                            remoteConfigCallback.onResult(false);
                        }
                    } else {
                        this.fetching = true;
                        successListener = new InitSuccessListener(this, remoteConfigCallback);
                        failureListener = new InitFailureListener(this, remoteConfigCallback);
                        if (DebugFlags.isDebug) {
                            FetchSettings.Builder builder = new FetchSettings.Builder();
                            builder.setFetchInterval(5L);
                            builder.setFetchTimeout(60L);
                            settings = new FetchSettings(builder);
                        } else {
                            FetchSettings.Builder builder = new FetchSettings.Builder();
                            builder.setFetchInterval(3600L);
                            builder.setFetchTimeout(60L);
                            settings = new FetchSettings(builder);
                        }
                        this.remoteConfig = RemoteConfig.getInstance();
                        FetchTask fetchTask = new FetchTask(this.remoteConfig, settings);
                        RemoteConfig config = this.remoteConfig;
                        config.getClass();
                        TaskUtils.call(fetchTask, config.executor);
                        this.remoteConfig.fetch().addOnSuccessListener(successListener).addOnFailureListener(failureListener);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                if (remoteConfigCallback != null) {
                    remoteConfigCallback.onResult(false);
                }
                this.fetching = false;
            }
        }
    }

    public static synchronized RemoteConfigManager getInstance(BoolCallback remoteConfigCallback) {
        RemoteConfigManager manager;
        synchronized (RemoteConfigManager.class) {
            if (instance == null) {
                instance = new RemoteConfigManager(remoteConfigCallback);
            }
            manager = instance;
        }
        return manager;
    }

    public final String getConfigString(String key, String defaultValue) {
        try {
            if (this.remoteConfig == null) {
                this.remoteConfig = RemoteConfig.getInstance();
            }
            if (!TextUtils.isEmpty(key)) {
                ConfigValue configValue = this.remoteConfig.getValue(key);
                String e;
                if (configValue.source == 0) {
                    e = "";
                } else {
                    String stored = (String) configValue.value;
                    if (stored == null) {
                        throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
                    }
                    e = stored;
                }
                return (e == null || e.isEmpty()) ? defaultValue : e;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return defaultValue;
        }
        return defaultValue;
    }
}
