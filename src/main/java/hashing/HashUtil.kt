package hashing

import java.security.MessageDigest

/** Content hashes. */
object HashUtil {
    /** The MD5 of [text]'s UTF-8 bytes, as lower-case hex. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
