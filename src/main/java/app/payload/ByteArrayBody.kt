/*
 * Exposes a fixed byte array, with its size cached once as a Long content length.
 */
package app.payload

import q6.n_2

class ByteArrayBody(
    val bytes: ByteArray
) : n_2.a_2() {

    val length = bytes.size.toLong()

    override fun a(): ByteArray = bytes

    override fun getContentLength(): Long = length
}
