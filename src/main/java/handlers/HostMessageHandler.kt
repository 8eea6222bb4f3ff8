package handlers

import app.analytics.AnalyticsBridge
import io.flutter.plugin.common.BasicMessageChannel

/** Answers the Dart side's resolve call on [api]; [kind] tells the channels apart. */
class HostMessageHandler(val api: AnalyticsBridge, val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                listOf(api.resolve(args[0] as String))
            } catch (e: Throwable) {
                listOf(e.javaClass.simpleName, e.toString(), null)
            }
        )
    }
}
