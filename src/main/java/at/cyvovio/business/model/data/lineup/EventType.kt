/*
 * Lists the lineup event kinds, each with an optional drawable, and picks a tint per kind for
 * Compose. It also maps JSON name strings back to constants, falling back to UNDEFINED and logging
 * an error when no name matches.
 */
package at.cyvovio.business.model.data.lineup

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import at.cyvovio.R
import at.cyvovio.ui.theme.colors

import com.squareup.moshi.Json

import kotlinx.serialization.Serializable

import timber.log.Timber

@Serializable
enum class EventType(
    val imageRes: Int?,
) {
    @Json(name = "red_card")
    RED_CARD(R.drawable.ic_card_red),

    @Json(name = "score_change")
    SCORE_CHANGE(R.drawable.goal),

    @Json(name = "substitution")
    SUBSTITUTION(R.drawable.substitution),

    @Json(name = "yellow_card")
    YELLOW_CARD(R.drawable.ic_card_yellow),

    @Json(name = "yellow_red_card")
    YELLOW_RED_CARD(R.drawable.card_yellow_red),

    @Json(name = "undefined")
    UNDEFINED(null),
    ;

    @Composable
    fun getImageColor(): Color? = when (this) {
        // Card types return null; every other type, UNDEFINED included, uses the theme's primary
        // color.
        RED_CARD, YELLOW_CARD, YELLOW_RED_CARD -> null
        else -> MaterialTheme.colors.primary
    }

    companion object {
        val EventType.jsonName
            get() =
                javaClass.getField(name)
                    .getAnnotation(Json::class.java)?.name ?: name.lowercase()

        fun fromValue(value: String): EventType {
            // The search is linear and case-sensitive: "yellow_card" gives YELLOW_CARD, but
            // "Yellow_Card" gives UNDEFINED.
            entries.find { it.jsonName == value }?.let { return it }

            val undefinedEventType = UNDEFINED
            when {
                value.isEmpty() ->
                    Timber.e("‼️==== Empty Lineup EventType found ====‼️")

                else ->
                    Timber.e("‼️==== Undefined Lineup EventType found ====‼️\nNew Lineup EventType: $value")
            }
            return undefinedEventType
        }
    }
}
