/*
 * Holds a SafeAreaLayout root and a Material LinearProgressIndicator, both stored once by the
 * constructor. getRoot returns the SafeAreaLayout as a plain View.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    public final SafeAreaLayout rootView;

    /**
     * Exposed directly so callers can set its progress or visibility on the bound layout.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    public ProgressBinding(@NonNull SafeAreaLayout rootView, @NonNull LinearProgressIndicator progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
