/*
 * Combines ChannelState and Channel, redeclaring close so implementers must provide it.
 */
package app.io.channel

interface ByteChannel:ChannelState,Channel{
    override fun close()
}
