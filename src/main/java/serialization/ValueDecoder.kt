package serialization

/**
 * Reads single values: primitives, strings, enums as an Int index, and nested values through a
 * deserialization strategy. beginStructure switches to a SerialDecoder for element-wise reads, and
 * decodeInline yields another ValueDecoder.
 */
public interface ValueDecoder {
    public fun decodeBoolean(): Boolean

    public fun decodeByte(): Byte

    public fun decodeShort(): Short

    public fun decodeInt(): Int

    public fun decodeLong(): Long

    public fun decodeFloat(): Float

    public fun decodeDouble(): Double

    public fun decodeChar(): Char

    public fun decodeString(): String

    public fun decodeUnit()

    public fun decodeEnum(descriptor: descriptors.SerialDescriptor): Int

    public fun <T> decodeSerializableValue(deserializer: strategies.DeserializationStrategy<out T>): T

    public fun decodeInline(descriptor: descriptors.SerialDescriptor): ValueDecoder

    public fun decodeNotNullMark(): Boolean

    public fun beginStructure(descriptor: descriptors.SerialDescriptor): SerialDecoder
}
