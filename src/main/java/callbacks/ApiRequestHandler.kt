package callbacks

import app.analytics.AnalyticsBridge
import io.flutter.plugin.common.BasicMessageChannel

/** Answers the Dart side's putProperty call on [api]; [kind] tells the channels apart. */
class ApiRequestHandler(val api: AnalyticsBridge, val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                api.putProperty(args[0] as String, args[1] as String)
                listOf(null)
            } catch (e: Throwable) {
                listOf(e.javaClass.simpleName, e.toString(), null)
            }
        )
    }
}
