/*
 * Implements both BufferedSource and BufferedSink over one wrapped buffer, forwarding every read,
 * write, transfer and exhaustion check to it; equals, hashCode and toString also defer to that
 * buffer. Transfers between two BufferChannels hand over the other side's buffer field directly.
 * flush, emit and close do nothing and isOpen is always true, so there is no lifecycle state and
 * calls need no particular order.
 */
package app.io.channel

import adapter.asBufferSource
import ho.g_2
import java.nio.ByteBuffer

class BufferChannel(@JvmField val buffer: g_2 = g_2()) : BufferedSource, BufferedSink {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BufferChannel) return false
        if (buffer != other.buffer) return false
        return true
    }

    override fun hashCode(): Int {
        return buffer.hashCode()
    }

    override fun toString(): String {
        return buffer.toString()
    }
    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        buffer.A0(offset, byteCount, source)
    }

    /**
     * Bytes always land from index 0 of the array, since no offset parameter is taken here.
     */
    override fun readInto(bytes: ByteArray, byteCount: Int): Int = buffer.read(bytes, 0, byteCount)

    override fun readByteArray(): ByteArray = buffer.B()

    override fun writeUtf8(beginIndex: Int, endIndex: Int, string: String) {
        buffer.E_2(beginIndex, endIndex, string)
    }

    override fun read(dst: ByteBuffer): Int = buffer.read(dst)

    override fun write(src: ByteBuffer): Int = buffer.write(src)

    override fun exhausted(): Boolean =buffer.C()

    override fun transferFrom(source: Source): Long = buffer.Z(source.asBufferSource())

    override fun read(sink: BufferChannel, byteCount: Long): Long = buffer.p(sink.buffer, byteCount)

    override fun writeFrom(source: BufferChannel, byteCount: Long) {
        buffer.P(source.buffer, byteCount)
    }

    override fun self():BufferChannel = this
    override fun flush() {}

    override fun emit() {}

    override fun close() {}

    override fun isOpen(): Boolean = true

}
