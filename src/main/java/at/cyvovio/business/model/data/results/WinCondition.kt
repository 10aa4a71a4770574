/*
 * Moshi reads the JSON strings "1", "2", "X" and "undefined" through the @Json names, while
 * fromValue maps the integer codes.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class WinCondition(val value: Int, val description: String) {
    @Json(name = "1") HOME_WIN(1, "Home Win"),
    @Json(name = "2") AWAY_WIN(2, "Away Win"),
    @Json(name = "X") DRAW(3, "Draw"),
    @Json(name = "undefined") UNDEFINED(0, "Undefined");

    companion object {
        /**
         * Any non-Int input or unmatched code yields UNDEFINED, so fromValue(3) gives DRAW but
         * fromValue("X") gives UNDEFINED.
         */
        fun fromValue(value: Any): WinCondition = WinCondition.entries.firstOrNull {
            value is Int && it.value == value
        } ?: UNDEFINED
    }
}
