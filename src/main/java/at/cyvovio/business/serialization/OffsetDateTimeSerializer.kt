/*
 * A kotlinx-serialization serializer that carries OffsetDateTime as a single string, using
 * toString to write and parse to read.
 */
package at.cyvovio.business.serialization

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an OffsetDateTime as its ISO-8601 text (2024-05-01T18:30+02:00) and reads it back.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    /**
     * The offset is written as is, with Z for UTC, so decoding restores that same offset. Text
     * without an offset throws DateTimeParseException.
     */
    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
