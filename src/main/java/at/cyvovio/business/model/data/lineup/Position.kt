/*
 * Maps lineup positions to and from their JSON names by reading each constant's Moshi @Json name
 * through reflection, and supplies a localized abbreviation for Compose. Unknown or empty names
 * fall back to UNDEFINED and are logged as errors.
 */
package at.cyvovio.business.model.data.lineup

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class Position(@StringRes private val abbreviationRes: Int?) {
    @Json(name = "goalkeeper") GOALKEEPER(R.string.goalkeeper_abbreviation),
    @Json(name = "striker") STRIKER(R.string.striker_abbreviation),
    @Json(name = "right_back") RIGHT_BACK(R.string.right_back_abbreviation),
    @Json(name = "central_defender") CENTRAL_DEFENDER(R.string.central_defender_abbreviation),
    @Json(name = "left_back") LEFT_BACK(R.string.left_back_abbreviation),
    @Json(name = "central_midfielder") CENTRAL_MIDFIELDER(R.string.central_midfielder_abbreviation),
    @Json(name = "right_winger") RIGHT_WINGER(R.string.right_winger_abbreviation),
    @Json(name = "left_winger") LEFT_WINGER(R.string.left_winger_abbreviation),
    @Json(name = "undefined") UNDEFINED(null)
    ;

    /**
     * Can only be read inside a composable, and is null for UNDEFINED, which has no string
     * resource.
     */
    @get:Composable
    val abbreviation
        get() = abbreviationRes?.let { stringResource(id = it) }

    companion object {
        val Position.jsonName: String
            get() = javaClass
                .getField(name)
                .getAnnotation(Json::class.java)
                ?.name ?: name.lowercase()

        /**
         * Does a linear, case-sensitive match, so "right_back" gives RIGHT_BACK, while
         * "RIGHT_BACK" gives UNDEFINED and an error log.
         */
        fun fromValue(value: String): Position =
            entries.firstOrNull { it.jsonName == value }
                ?: UNDEFINED.also {
                    if (value.isEmpty()) {
                        Timber.e("‼️==== Empty Lineup Position found ====‼️")
                    } else {
                        Timber.e(
                            "‼️==== Undefined Lineup Position found ====‼️" +
                                "\nNew Lineup Position: $value",
                        )
                    }
                }
    }
}
