package util

import io.flutter.plugin.common.BasicMessageChannel

/** Runs [action] when the Dart side answers a message; [kind] tells the call sites apart. */
class ActionCallback(val action: () -> Unit, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        action()
    }
}
