// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter embedding, not served).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface TaskQueue {
    }
}
