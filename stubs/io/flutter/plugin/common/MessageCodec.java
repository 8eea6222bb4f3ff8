// Stand-in for io.flutter.plugin.common.MessageCodec (Flutter embedding, not served).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
