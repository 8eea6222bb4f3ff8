/*
 * Declares element-wise encoding of a structure: each element is written by descriptor and index
 * through a typed method, nested values go through encodeSerializableElement or encodeRawElement
 * with a strategy, and endStructure closes the structure. Some typed methods take an
 * elements.ElementDescriptor, others a descriptors.SerialDescriptor, so callers must pass the
 * matching kind.
 */
package serialization

public interface SerialEncoder {
    public fun encodeBooleanElement(descriptor: descriptors.SerialDescriptor, index: Int, value: Boolean)

    public fun encodeByteElement(descriptor: elements.ElementDescriptor, index: Int, value: Byte)

    public fun encodeShortElement(descriptor: elements.ElementDescriptor, index: Int, value: Short)

    public fun encodeLongElement(descriptor: elements.ElementDescriptor, index: Int, value: Long)

    public fun encodeFloatElement(descriptor: elements.ElementDescriptor, index: Int, value: Float)

    public fun encodeDoubleElement(descriptor: elements.ElementDescriptor, index: Int, value: Double)

    public fun encodeCharElement(descriptor: elements.ElementDescriptor, index: Int, value: Char)

    public fun encodeStringElement(descriptor: descriptors.SerialDescriptor, index: Int, value: String)

    fun encodeInlineElement(descriptor: elements.ElementDescriptor, index: Int): ValueEncoder

    public fun <T> encodeSerializableElement(
        descriptor: descriptors.SerialDescriptor,
        index: Int,
        serializer: strategies.SerializationStrategy<T>,
        value: T
    )

    fun encodeRawElement(descriptor: descriptors.SerialDescriptor, index: Int, serializer: strategies.ValueStrategy<out Any?>, value: Any?)

    /**
     * Decided per descriptor, not per element index.
     */
    public fun shouldEncodeElementDefault(descriptor: descriptors.SerialDescriptor): Boolean

    public fun endStructure(descriptor: descriptors.SerialDescriptor)

    /**
     * Arguments come in value, index, descriptor order, unlike the element methods, which put the
     * descriptor first.
     */
    public fun encodePackedInts(value: Int, index: Int, descriptor: elements.ElementDescriptor)
}
