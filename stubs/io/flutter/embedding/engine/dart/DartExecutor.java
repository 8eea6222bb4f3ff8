// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding, not served): there is no Dart VM,
// so an entrypoint is not run and what the host sends gets no reply. It holds the host's message handlers by channel
// name and hands a message arriving from the Dart side to the one set under its channel.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor implements BinaryMessenger {

    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A message from the Dart side on {@code channel}: handed to the handler set under that name; returns its reply. */
    public Object handleMessageFromDart(String channel, Object message) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            return null;
        }
        Object[] answer = new Object[1];
        handler.onMessage(message, reply -> answer[0] = reply);
        return answer[0];
    }
}
