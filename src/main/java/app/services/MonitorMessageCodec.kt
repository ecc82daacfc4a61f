/*
 * Encodes and decodes channel messages, with variant choosing which custom types are known: 0
 * handles PerformanceItem under tag 129, 1 handles ChannelConfig under 129 and ChannelPair under
 * 130, and any other variant uses only the standard codec. A custom value is written as its tag
 * byte followed by its fields as a list. It is read back by decoding that list and rebuilding the
 * object by position, so the field order in writeValue and readValueOfType must stay the same.
 */
package app.services

import app.channel.ChannelConfig
import app.channel.ChannelPair
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class MonitorMessageCodec(val variant: Int) : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (variant) {
        0 -> when (type) {
            (-127).toByte() -> (readValue(buffer) as? List<Any?>)?.run {
                PerformanceItem(
                    this[0] as Long,
                    this[1] as Long,
                    this[2] as Long,
                    this[3] as Long,
                    this[4] as String,
                    this[5] as Long,
                    this[6] as Long
                )
            }
            else -> super.readValueOfType(type, buffer)
        }
        1 -> when (type) {
            (-127).toByte() -> (readValue(buffer) as? List<Any?>)?.run {
                ChannelConfig(
                    identifier = this[0] as String,
                    channel = this[1] as String,
                    osName = this[2] as String,
                    version = this[3] as String,
                    arch = this[4] as String
                )
            }
            (-126).toByte() -> (readValue(buffer) as? List<Any?>)?.run {
                // Tag -126 is the same octet as the 130 written for ChannelPair.
                ChannelPair(first = this[0] as String, second = this[1] as String)
            }
            else -> super.readValueOfType(type, buffer)
        }
        2 -> super.readValueOfType(type, buffer)
        else -> super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?): Unit = when (variant) {
        0 -> when (value) {
            is PerformanceItem -> {
                // The tag goes first so the reader knows which type to rebuild; the field list is
                // then encoded by the standard codec through writeValue.
                stream.write(129)
                writeValue(stream, listOf(
                    value.fps,
                    value.cpu,
                    value.mem,
                    value.timestamp,
                    value.page,
                    value.power,
                    value.temperature
                ))
            }
            else -> super.writeValue(stream, value)
        }
        1 -> when (value) {
            is ChannelConfig -> {
                stream.write(129)
                writeValue(stream, listOf(
                    value.identifier,
                    value.channel,
                    value.osName,
                    value.version,
                    value.arch
                ))
            }
            is ChannelPair -> {
                stream.write(130)
                writeValue(stream, listOf(value.first, value.second))
            }
            else -> super.writeValue(stream, value)
        }
        2 -> super.writeValue(stream, value)
        else -> super.writeValue(stream, value)
    }
}
