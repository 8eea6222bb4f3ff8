/*
 * Builds a deferred call that run() dispatches on the kind fixed by the chosen constructor, with
 * the target object in c, the int in b and the second object in d. Kind 0 passes all three to
 * TransferStatusUpdater.a, and any other kind goes to the forwarder's owner handler.
 */
package com.amplifyframework.storage.s3.transfer;

import android.util.Pair;

import events.TransferEventSource;

import sources.Source;

/**
 * Runnable that, depending on {@link #a}, either notifies a transfer listener
 * or forwards an event to the owner's handler.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    public c_2(TransferStatusUpdater transferStatusUpdater, int state, TransferListener transferListener) {
        this.a = 0;
        this.c = transferStatusUpdater;
        this.b = state;
        this.d = transferListener;
    }

    public c_2(TransferEventSource.ResultForwarder forwarder, Pair pair, int state) {
        this.a = 1;
        this.c = forwarder;
        this.d = pair;
        this.b = state;
    }

    @Override
    public final void run() {
        int kind = this.a;
        int state = this.b;
        Object payload = this.d;
        Object taskInstance = this.c;
        switch (kind) {
            case 0:
                TransferStatusUpdater.a((TransferStatusUpdater) taskInstance, state, (TransferListener) payload);
                return;
            default:
                // The Pair must hold an Integer first and a Source.Id second, or the casts below
                // throw ClassCastException.
                Pair pair = (Pair) payload;
                ((TransferEventSource.ResultForwarder) taskInstance).owner.handler.dispatchEvent((Integer) pair.first, (Source.Id) pair.second, state);
                return;
        }
    }
}
