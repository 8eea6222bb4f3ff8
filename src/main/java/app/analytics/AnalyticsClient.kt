package app.analytics

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import util.StringDecoder

/** The Dart side of the analytics bridge, reached over [client]. */
class AnalyticsClient(val client: BinaryMessenger) {

    fun trackActivity(name: String, restored: Boolean, callback: () -> Unit) {
        BasicMessageChannel(client, StringDecoder.decode(""), factory, null)
            .send(listOf(name, restored)) { callback() }
    }

    fun logEvent(name: String, json: String) {
        BasicMessageChannel(client, StringDecoder.decode(""), factory, null)
            .send(listOf(name, json), null)
    }

    fun send(key: String, json: String) {
        BasicMessageChannel(client, StringDecoder.decode(""), factory, null)
            .send(listOf(key, json), null)
    }

    fun onAdResult(key: String, success: Boolean, callback: () -> Unit) {
        BasicMessageChannel(client, StringDecoder.decode(""), factory, null)
            .send(listOf(key, success)) { callback() }
    }

    companion object {
        val factory: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
    }
}
