/*
 * Defers an int update to one of three kinds of target, and run() casts the stored object to match
 * the kind. The constructor stores its second argument as the kind and its first as the int passed
 * on, so callers must pair the kind with the right object type or the cast fails.
 */
package com.amplifyframework.storage.s3.transfer;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;

/**
 * Runnable that applies an int state to a target object; {@link #a} selects the kind of target.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object c;
    public final int b;

    public e_2(int state, int toolbarHeight, Object taskInstance) {
        this.a = toolbarHeight;
        this.c = taskInstance;
        this.b = state;
    }

    @Override
    public final void run() {
        int kind = this.a;
        int state = this.b;
        Object taskInstance = this.c;
        switch (kind) {
            case 0:
                TransferStatusUpdater.b((TransferStatusUpdater) taskInstance, state);
                return;
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) taskInstance;
                // The view is read through n.get(), and when that yields null the update is
                // skipped.
                View view = (View) sideSheetBehavior.n.get();
                if (view != null) {
                    sideSheetBehavior.t(view, state, false);
                    return;
                }
                return;
            // Any kind besides 0 and 1, for example 2, treats the object as a SafeAreaLayout.
            default:
                SafeAreaLayout.setNavigationBarColor((SafeAreaLayout) taskInstance, state);
                return;
        }
    }
}
