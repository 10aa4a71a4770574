/*
 * Moshi adapter for LocalDateTime text in yyyy-MM-dd HH:mm:ss form, with a space separator and no
 * zone or fraction; the ISO form with T fails to parse.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {

  companion object {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
  }

  @FromJson
  fun fromJson(json: String): LocalDateTime = LocalDateTime.parse(json, formatter)

  @ToJson
  fun toJson(value: LocalDateTime): String {
    return formatter.format(value)
  }
}
