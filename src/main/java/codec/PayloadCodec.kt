package codec

import android.content.Context
import dev.rotech.decode.Decoder

/**
 * The payloads of the app's server: requests go as they are; responses go through the app's native decoder
 * (a stand-in here, which decodes nothing).
 */
object PayloadCodec {
    @JvmStatic
    fun encode(context: Context, payload: String): String = payload

    @JvmStatic
    fun decode(context: Context, response: String): String = Decoder.dcs(response)
}
