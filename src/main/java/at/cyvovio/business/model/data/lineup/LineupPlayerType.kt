/*
 * Turns a player position string from data into one of four known position objects, or into
 * Undefined, which keeps the unmatched text. fromValue compares the string against the known
 * values, falls back to Undefined and logs an error. The abbreviation property then gives a
 * localized short label from the string resource of a known position, or the raw text for
 * Undefined.
 */
package at.cyvovio.business.model.data.lineup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
@SerialName("LineupPlayerType")
sealed class LineupPlayerType(private val abbreviationRes: Int?) {
    abstract val value: String

    /**
     * Readable only inside a composable because stringResource needs composition;
     * Undefined("winger") yields "winger" rather than a resource string.
     */
    val abbreviation: String?
        @Composable
        get() = if (this is Undefined) {
            value
        } else {
            abbreviationRes?.let { stringResource(it) }
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Forward" yields Undefined("Forward") instead
         * of Forward.
         */
        fun fromValue(value: String): LineupPlayerType {
            val type = listOf(
                Goalkeeper,
                Defender,
                Forward,
                Midfielder
            ).firstOrNull { it.value == value }

            return type ?: Undefined(value).also {
                // Empty input still becomes Undefined(""); only the logged message differs.
                if (value.isEmpty()) {
                    Timber.e("‼️==== Empty LineupPlayerType found ====‼️")
                } else {
                    Timber.e(
                        "‼️==== Undefined LineupPlayerType found ====‼️" +
                                "\nNew LineupPlayerType: $value"
                    )
                }
            }
        }
    }

    /**
     * values:
     *  - forward
     */
    @Serializable
    @SerialName("forward")
    data object Forward : LineupPlayerType(R.string.forward_abbreviation) {
        override val value = "forward"
    }

    /**
     * values:
     *  - goalkeeper
     */
    @Serializable
    @SerialName("goalkeeper")
    data object Goalkeeper : LineupPlayerType(R.string.goalkeeper_abbreviation) {
        override val value = "goalkeeper"
    }

    /**
     * values:
     *  - defender
     */
    @Serializable
    @SerialName("defender")
    data object Defender : LineupPlayerType(R.string.defender_abbreviation) {
        override val value = "defender"
    }

    /**
     * values:
     *  - midfielder
     */
    @Serializable
    @SerialName("midfielder")
    data object Midfielder : LineupPlayerType(R.string.midfielder_abbreviation) {
        override val value = "midfielder"
    }

    /**
     * Any value not matching a known player type; keeps the original value.
     */
    @Serializable
    @SerialName("undefined")
    data class Undefined(val originalValue: String) : LineupPlayerType(null) {
        /**
         * The value echoes the input, so fromValue(x).value equals x for unknown strings too.
         */
        override val value: String = originalValue
    }
}
