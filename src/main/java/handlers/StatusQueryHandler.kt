package handlers

import io.flutter.plugin.common.BasicMessageChannel

/** Answers a call of the status channel; the app registers no status host, so the answer carries no value. */
class StatusQueryHandler(val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        reply.reply(listOf(null))
    }
}
