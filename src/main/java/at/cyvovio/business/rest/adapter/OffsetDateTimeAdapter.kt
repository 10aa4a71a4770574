/*
 * Converts OffsetDateTime to and from ISO-8601 strings with an offset; a string lacking an offset
 * makes parse throw DateTimeParseException, which reaches the caller.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    companion object {
        private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }

    @FromJson
    fun fromJson(json: String): OffsetDateTime = OffsetDateTime.parse(json, formatter)

    @ToJson
    fun toJson(value: OffsetDateTime): String = formatter.format(value)
}
