/*
 * A WritableByteChannel sink that exposes a BufferChannel via self and writes UTF-8 string ranges
 * or transfers from a Source.
 */
package app.io.channel

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface BufferedSink : Sink, WritableByteChannel {
    fun self(): BufferChannel

    @Throws(IOException::class)
    fun writeUtf8(beginIndex: Int, endIndex: Int, string: String)

    @Throws(IOException::class)
    fun transferFrom(source: Source): Long
    @Throws(IOException::class)
    fun emit()
}
