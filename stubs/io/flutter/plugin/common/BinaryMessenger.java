// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter embedding, not served): messages pass as objects,
// with no codec between the two sides.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface TaskQueue {
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
