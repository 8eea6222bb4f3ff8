// Stand-in for LiveEventBus (com.jeremyliao:live-event-bus-x), which is not served: an in-process event bus with
// one channel per key. Only the members the app calls.
package com.jeremyliao.liveeventbus;

import com.jeremyliao.liveeventbus.core.Observable;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final Map<String, Observable<Object>> channels = new HashMap<>();

    private LiveEventBus() {
    }

    /** The channel of [key]; the same key always gives the same channel. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key) {
        Observable<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }
}
