/*
 * Maps the period score type strings to enum entries; each entry's Json name matches its value, so
 * JSON decoding and fromValue resolve the same string to the same entry.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class PeriodScoreType(val value: String) {
    @Json(name = "regular_period")
    REGULAR_PERIOD("regular_period"),

    @Json(name = "overtime")
    OVERTIME("overtime"),

    @Json(name = "penalties")
    PENALTIES("penalties"),

    @Json(name = "set")
    SET("set"),

    @Json(name = "undefined")
    UNDEFINED("undefined");

    companion object {
        /**
         * Does a linear search over entries. An unknown string such as "extra_time" logs an error
         * and yields UNDEFINED instead of throwing.
         */
        fun fromValue(value: String): PeriodScoreType =
            entries.firstOrNull { it.value == value }
                ?: UNDEFINED.also {
                    Timber.e("\u203c\ufe0f==== Undefined Period Score Type found ====\u203c\ufe0f\nNew Period Score Type: $value")
                }
    }
}
