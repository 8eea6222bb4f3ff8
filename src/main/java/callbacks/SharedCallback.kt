package callbacks

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Serves both as the app's start-up initializer and as the handler of an action channel; [kind] tells the uses
 * apart. The app registers no action host, so a call is answered without a value; the initializer yields none.
 */
class SharedCallback(val kind: Int) : () -> Unit, BasicMessageChannel.MessageHandler<Any?> {
    override fun invoke() = Unit

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        reply.reply(listOf(null))
    }
}
