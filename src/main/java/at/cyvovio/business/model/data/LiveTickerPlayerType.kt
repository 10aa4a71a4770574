/*
 * Lists the roles a player can take in a live ticker event, each with a wire string that also
 * serves as its Moshi name. It maps raw strings back to entries, logging and falling back to
 * UNDEFINED for unknown ones.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class LiveTickerPlayerType(
    val value: String,
) {
    @Json(name = "assist") ASSIST("assist"),
    @Json(name = "foul") FOUL("foul"),
    @Json(name = "fouled") FOULED("fouled"),
    @Json(name = "goalkeeper") GOALKEEPER("goalkeeper"),
    @Json(name = "saved") SAVED("saved"),
    @Json(name = "scorer") SCORER("scorer"),
    @Json(name = "shot") SHOT("shot"),
    @Json(name = "substituted_in") SUBSTITUTED_IN("substituted_in"),
    @Json(name = "substituted_out") SUBSTITUTED_OUT("substituted_out"),
    @Json(name = "secondary_assist") SECONDARY_ASSIST("secondary_assist"),
    @Json(name = "undefined") UNDEFINED("undefined"),
    ;

    companion object {
        /**
         * A case-sensitive linear scan; "Scorer" yields UNDEFINED with an error log, while
         * "undefined" matches directly without logging.
         */
        fun fromValue(value: String): LiveTickerPlayerType =
            entries.firstOrNull { it.value == value } ?: run {
                val type = UNDEFINED

                // An empty value gets its own log message, separate from the one for an unknown
                // non-empty value.
                if (value.isEmpty()) {
                    Timber.e(
                        "‼️==== Empty Liveticker Player Type found ====‼️",
                    )
                } else {
                    Timber.e(
                        "‼️==== Undefined Liveticker Player Type found ====‼️\n" +
                                "New Liveticker Player Type: $value",
                    )
                }

                type
            }
    }
}
