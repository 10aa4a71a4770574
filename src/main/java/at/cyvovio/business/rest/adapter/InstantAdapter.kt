/*
 * Moshi adapter mapping Instant to and from ISO-8601 UTC strings ending in Z; an unparseable
 * string makes Instant.parse throw DateTimeParseException.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.format.DateTimeFormatter

class InstantAdapter {

  companion object {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT
  }

  @FromJson
  fun fromJson(json: String): Instant = Instant.parse(json)

  @ToJson
  fun toJson(value: Instant): String {
    return formatter.format(value)
  }
}
