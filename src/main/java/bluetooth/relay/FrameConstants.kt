package bluetooth.relay

import util.StringDecoder.decode

object FrameConstants {
    val KEY_PREFIX: String = decode("ACoYaQJwHC0MdEpmFGECZUpbAzMCN200KSpz")
    val KEY_SUFFIX: String = decode("FioYaQJwHC0MdEpmFGECZUpbAzMCN200KSpl")
    val prefixBytes: ByteArray = KEY_PREFIX.toByteArray(Charsets.UTF_8)
    val suffixBytes: ByteArray = KEY_SUFFIX.toByteArray(Charsets.UTF_8)
    const val STATE_CONNECTED: Int = 1
    const val STATE_DISCONNECTED: Int = 2
}
