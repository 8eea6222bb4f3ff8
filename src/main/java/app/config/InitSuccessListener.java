package app.config;

import app.callbacks.BoolCallback;

import tasks.SuccessListener;

public final class InitSuccessListener implements SuccessListener {
    public final RemoteConfigManager manager;
    public final RemoteConfigManager.ResultCallback callback;

    public InitSuccessListener(RemoteConfigManager remoteConfigManager, BoolCallback remoteConfigCallback) {
        this.manager = remoteConfigManager;
        this.callback = remoteConfigCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        RemoteConfigManager.lastFetchTime = System.currentTimeMillis();
        RemoteConfigManager.ResultCallback cb = this.callback;
        if (cb != null) {
            ((BoolCallback) cb).onResult(true);
        }
        this.manager.fetching = false;
    }
}
