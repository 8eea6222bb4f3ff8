/*
 * Holds a 16-byte IPv6 address with an optional scope id, built from raw bytes or from eight
 * 16-bit groups. Equality and hashing use only the bytes, so two addresses that differ only in
 * scope id are equal. The text form and the group view are each computed once, on first use.
 */
package app.net

import android.support.v4.media.a_2

internal class Ipv6Address(
    val scopeId: String?,
    val bytes: ByteArray,
) : a_2() {

    init {
        // Every constructor path ends here, so an instance always holds exactly 16 bytes; any
        // other length throws IllegalArgumentException.
        require(bytes.size == 16) { "Invalid IPv6 repr: $bytes; expected 16 bytes" }
    }

    /**
     * Each word becomes two bytes, high byte first: 0x2001 gives 0x20 then 0x01, and -1 gives
     * 0xFF, 0xFF.
     */
    @Suppress("LocalVariableName")
    constructor(
        word0: Short, word1: Short, word2: Short, word3: Short,
        word4: Short, word5: Short, word6: Short, word7: Short,
        scopeId: String?,
    ) : this(
        scopeId,
        byteArrayOf(
            (word0.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word0.toUByte()).toByte(),
            (word1.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word1.toUByte()).toByte(),
            (word2.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word2.toUByte()).toByte(),
            (word3.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word3.toUByte()).toByte(),
            (word4.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word4.toUByte()).toByte(),
            (word5.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word5.toUByte()).toByte(),
            (word6.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word6.toUByte()).toByte(),
            (word7.toUShort().toUInt() shr 8 and 0xFFu).toByte(), (word7.toUByte()).toByte(),
        ),
    )

    /**
     * The comparison is by bytes, so a scoped loopback address also counts.
     */
    override fun G0(): Boolean = LOOPBACK == this

    override fun y0(): ByteArray = bytes

    private val formatted: String by lazy { formatAddress(this) }

    override fun toString(): String = formatted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Ipv6Address
        return bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int = bytes.contentHashCode()

    // The address as eight big-endian 16-bit groups.
    val words: UShortArray by lazy {
        // Group i joins bytes 2i and 2i+1: bytes 0x01 and 0x02 give 0x0102.
        UShortArray(bytes.size / 2) { i ->
            check(2 * i <= bytes.size - 2)
            (bytes[2 * i].toUByte().toUInt() shl 8 or bytes[2 * i + 1].toUByte().toUInt())
                .toUShort()
        }
    }

    companion object {
        val LOOPBACK = Ipv6Address(
            null,
            byteArrayOf(
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
            ),
        )

        val UNSPECIFIED = Ipv6Address(
            null,
            ByteArray(16),
        )

        val IPV4_MAPPED_PREFIX = byteArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xFF.toByte(), 0xFF.toByte(),
        )

        fun StringBuilder.appendAddress(address: Ipv6Address, hextets: IntRange) {
            // Groups print in lowercase hex without leading zeros, so 0x00AB prints as "ab".
            hextets.joinTo(this, separator = ":") { index -> address.words[index].toString(16) }
        }
    }
}
