package aa

import util.StringDecoder

object BuilderUtils {
    /** Appends [flag] and then the (hidden) [label] of the next field to a log line. */
    @JvmStatic
    fun appendFlag(builder: StringBuilder, flag: Boolean, label: String) {
        builder.append(flag).append(StringDecoder.decode(label))
    }
}
