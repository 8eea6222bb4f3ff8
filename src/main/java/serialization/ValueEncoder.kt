package serialization

import android.support.v4.media.AdStateListener

/**
 * Writes single values, mirroring ValueDecoder: primitives, strings, null and Unit, enums as a
 * descriptor plus index, and nested values through a serialization strategy. beginStructure and
 * beginCollection both open a SerialEncoder for element-wise writes, and encodeInline returns
 * another ValueEncoder.
 */
public interface ValueEncoder {
    public fun encodeBoolean(value: Boolean)

    public fun encodeByte(value: Byte)

    public fun encodeShort(value: Short)

    public fun encodeInt(value: Int)

    public fun encodeLong(value: Long)

    public fun encodeFloat(value: Float)

    public fun encodeDouble(value: Double)

    public fun encodeChar(value: Char)

    public fun encodeString(value: String)

    public fun encodeEnum(enumDescriptor: descriptors.SerialDescriptor, index: Int)

    public fun <T> encodeSerializableValue(serializer: strategies.SerializationStrategy<T>, value: T)

    public fun encodeNull()

    public fun encodeUnit()

    public fun encodeInline(descriptor: descriptors.SerialDescriptor): ValueEncoder

    public fun beginStructure(descriptor: descriptors.SerialDescriptor): SerialEncoder

    public fun beginCollection(descriptor: descriptors.SerialDescriptor): SerialEncoder

    public val serializersModule: AdStateListener
}
