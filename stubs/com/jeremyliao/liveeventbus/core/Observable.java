// Stand-in for LiveEventBus's Observable (com.jeremyliao:live-event-bus-x), which is not served: one event channel,
// delivered to its observers on the main thread through a LiveData. Only the members the app calls.
package com.jeremyliao.liveeventbus.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class Observable<T> {

    /** An event with its number on this channel. */
    private static final class Event<T> {
        final T value;
        final int number;

        Event(T value, int number) {
            this.value = value;
            this.number = number;
        }
    }

    private final MutableLiveData<Event<T>> data = new MutableLiveData<>();
    private int sent;

    /** Sends [value] to the observers, from the main thread. */
    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(new Event<>(value, ++sent));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> post(value));
        }
    }

    /** Delivers the events sent from now on to [observer] while [owner] is at least started. */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        int before = sent;
        data.observe(owner, event -> {
            if (event.number > before) deliver(observer, event.value);
        });
    }

    /** Like [observe]; the last event sent before is delivered too. */
    public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
        data.observe(owner, event -> deliver(observer, event.value));
    }

    /** An event of another type than the observer takes is logged, not thrown. */
    private void deliver(Observer<T> observer, T value) {
        try {
            observer.onChanged(value);
        } catch (ClassCastException e) {
            Log.w("LiveEventBus", "class cast error on message received: " + value, e);
        }
    }
}
