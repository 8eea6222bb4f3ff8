/*
 * Shorthand writers that pass a full array or whole string range to the sink.
 */
package app.io.channel

import java.io.IOException

@Throws(IOException::class)
fun BufferChannel.writeAll(source: ByteArray) = write(source, 0, source.size)
@Throws(IOException::class)
fun BufferedSink.writeString(string: String) = writeUtf8(0, string.length, string)
