/*
 * Moshi adapter mapping LocalDate to and from ISO yyyy-MM-dd strings; parsing and formatting use
 * the same ISO local date form, and bad text throws DateTimeParseException.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {

  companion object {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
  }

  @FromJson
  fun fromJson(json: String): LocalDate = LocalDate.parse(json)

  @ToJson
  fun toJson(value: LocalDate): String {
    return formatter.format(value)
  }
}
