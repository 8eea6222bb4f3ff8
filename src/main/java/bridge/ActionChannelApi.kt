package bridge

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** The codec of the channels of the action host API. */
object ActionChannelApi {
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}
