package bridge

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** The codec of the channels of the main host API (settings, events and properties asked for by the Dart side). */
object MainChannelApi {
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}
