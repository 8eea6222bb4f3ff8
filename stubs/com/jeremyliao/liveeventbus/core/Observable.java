// Stand-in for LiveEventBus's Observable (com.jeremyliao:live-event-bus-x), which is not served: one event channel,
// delivered to its observers on the main thread through a LiveData. Only the members the app calls.
package com.jeremyliao.liveeventbus.core;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class Observable<T> {

    private final MutableLiveData<T> data = new MutableLiveData<>();

    /** Sends [value] to the observers. */
    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /** Delivers the events to [observer] while [owner] is at least started. */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        data.observe(owner, observer);
    }

    /** Like [observe]; the last event sent before is delivered too. */
    public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
        data.observe(owner, observer);
    }
}
