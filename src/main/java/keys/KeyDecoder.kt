package keys

import util.StringDecoder

/** Hidden keys; like [StringDecoder.decode], returns its argument unchanged in this build. */
object KeyDecoder {
    @JvmStatic
    fun decode(text: String): String = StringDecoder.decode(text)
}
