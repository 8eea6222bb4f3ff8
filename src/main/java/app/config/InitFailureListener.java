package app.config;

import app.callbacks.BoolCallback;

import tasks.FailureListener;

public final class InitFailureListener implements FailureListener {
    public final RemoteConfigManager manager;
    public final RemoteConfigManager.ResultCallback callback;

    public InitFailureListener(RemoteConfigManager remoteConfigManager, BoolCallback remoteConfigCallback) {
        this.manager = remoteConfigManager;
        this.callback = remoteConfigCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.ResultCallback cb = this.callback;
        if (cb != null) {
            ((BoolCallback) cb).onResult(false);
        }
        this.manager.fetching = false;
    }
}
