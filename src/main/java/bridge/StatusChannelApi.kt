package bridge

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** The codec of the channels of the status host API. */
object StatusChannelApi {
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}
