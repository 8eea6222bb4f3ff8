package handlers

import app.analytics.AnalyticsBridge
import io.flutter.plugin.common.BasicMessageChannel

/** Answers the Dart side's logEvent call on [api]; [kind] tells the channels apart. */
class HostReplyHandler(val api: AnalyticsBridge, val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                api.logEvent(args[0] as String)
                listOf(null)
            } catch (e: Throwable) {
                listOf(e.javaClass.simpleName, e.toString(), null)
            }
        )
    }
}
