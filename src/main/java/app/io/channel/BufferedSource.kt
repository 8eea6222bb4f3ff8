package app.io.channel

import java.io.IOException
import java.nio.channels.ReadableByteChannel

interface BufferedSource : Source, ReadableByteChannel {
    @Throws(IOException::class)
    fun readInto(bytes: ByteArray, byteCount: Int): Int

    @Throws(IOException::class)
    fun readByteArray(): ByteArray
    /** Returns true if there are no more bytes in this source. */
    fun exhausted(): Boolean
}
