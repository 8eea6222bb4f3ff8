package callbacks

import io.flutter.plugin.common.BasicMessageChannel

/** Answers a call of the action channel; the app registers no action host, so the answer carries no value. */
class ActionMessageHandler(val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        reply.reply(listOf(null))
    }
}
