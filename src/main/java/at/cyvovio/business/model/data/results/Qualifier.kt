/*
 * Enum of home, away and undefined qualifiers, whose JSON names equal their value strings.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class Qualifier(val value: String) {
    @Json(name = "home") HOME("home"),
    @Json(name = "away") AWAY("away"),
    @Json(name = "undefined") UNDEFINED("undefined"),
    ;

    companion object {
        /**
         * An unmatched or differently cased string maps to UNDEFINED instead of failing.
         */
        fun fromValue(value: String): Qualifier = Qualifier.entries.find { it.value == value } ?: UNDEFINED
    }
}
