// Stand-in for io.flutter.plugin.common.BasicMessageChannel (Flutter embedding, not served): with no Dart side,
// a message sent gets the null reply Flutter gives when no handler is registered on the other end.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;
    private MessageHandler<T> handler;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
                               BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message, Reply<T> callback) {
        if (callback != null) {
            callback.reply(null);
        }
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        this.handler = handler;
    }
}
