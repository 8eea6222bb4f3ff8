package bytes

import java.io.ByteArrayOutputStream

// Gives direct access to the internal buffer without copying it
internal class ExposedByteStream : ByteArrayOutputStream(8193) {

    /**
     * Only the first size() bytes are valid; growth replaces the array.
     */
    val buffer: ByteArray get() = buf
}
