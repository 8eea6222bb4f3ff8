/*
 * Declares element-wise decoding of a structure: the caller asks decodeElementIndex which element
 * comes next, reads it with the typed method matching its kind, passing descriptor and index, and
 * closes with endStructure. Nested values go through decodeSerializableElement or decodeRawElement
 * with a strategy, and decodeInlineElement hands back a ValueDecoder for one element.
 */
package serialization

import android.support.v4.media.AdStateListener

public interface SerialDecoder {

    public val serializersModule: AdStateListener

    public fun decodeElementIndex(descriptor: descriptors.SerialDescriptor): Int

    public fun decodeSequentially()

    public fun decodeBooleanElement(descriptor: descriptors.SerialDescriptor, index: Int): Boolean

    public fun decodeByteElement(descriptor: elements.ElementDescriptor, index: Int): Byte

    public fun decodeShortElement(descriptor: elements.ElementDescriptor, index: Int): Short

    public fun decodeIntElement(descriptor: elements.ElementDescriptor, index: Int): Int

    public fun decodeLongElement(descriptor: elements.ElementDescriptor, index: Int): Long

    public fun decodeFloatElement(descriptor: elements.ElementDescriptor, index: Int): Float

    public fun decodeDoubleElement(descriptor: elements.ElementDescriptor, index: Int): Double

    public fun decodeCharElement(descriptor: elements.ElementDescriptor, index: Int): Char

    public fun decodeStringElement(descriptor: descriptors.SerialDescriptor, index: Int): String

    fun decodeInlineElement(descriptor: elements.ElementDescriptor, index: Int): ValueDecoder

    public fun <T> decodeSerializableElement(
        descriptor: descriptors.SerialDescriptor,
        index: Int,
        deserializer: strategies.DeserializationStrategy<out T>,
        previousValue: T?
    ): T

    /**
     * Untyped counterpart of decodeSerializableElement: it takes a ValueStrategy and returns Any?,
     * so callers must cast the result themselves.
     */
    fun decodeRawElement(descriptor: descriptors.SerialDescriptor, index: Int, deserializer: strategies.ValueStrategy<out Any?>, previousValue: Any?): Any?

    public fun endStructure(descriptor: descriptors.SerialDescriptor)
}
