/*
 * Lists result coverage levels, each mapped to its wire string for Moshi, with a lookup that falls
 * back to UNDEFINED.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class Coverage(val value: String) {
  @Json(name = "live")
  LIVE("live"),
  @Json(name = "post")
  POST("post"),
  @Json(name = "gold")
  GOLD("gold"),
  @Json(name = "bronze")
  BRONZE("bronze"),
  @Json(name = "silver")
  SILVER("silver"),
  @Json(name = "undefined")
  UNDEFINED("undefined");

  companion object {
    /**
     * Matches by the lowercase string, not the constant name, so "LIVE" yields UNDEFINED.
     */
    fun fromValue(value: String) = entries.find { it.value == value } ?: UNDEFINED
  }
}
