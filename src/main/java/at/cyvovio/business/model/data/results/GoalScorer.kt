/*
 * Holds one goal scorer entry mapped from JSON by Moshi and also marked for kotlinx serialization,
 * with defaults filling absent fields. It derives display text: the goal minute, a shortened name
 * and, inside a composition, a localized tag for the scoring method.
 */
package at.cyvovio.business.model.data.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class GoalScorer(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "first_name")
    val firstName: String = "",
    @Json(name = "last_name")
    val lastName: String = "",
    @Json(name = "method")
    val method: Method = Method.UNDEFINED,
    @Json(name = "match_time")
    val matchTime: String = "",
    @Json(name = "stoppage_time")
    val stoppageTime: Int? = null,
    @Json(name = "competitor")
    val competitor: Qualifier = Qualifier.UNDEFINED
) {
    val minuteInfo: String get() = when {
        // A null or zero stoppage time shows only the minute, so matchTime "45" with stoppageTime
        // 2 gives "45'+2", and with 0 gives "45'".
        stoppageTime != null && stoppageTime > 0 -> "$matchTime'+$stoppageTime"
        else -> "$matchTime'"
    }

    // Initial of the first name (if present) followed by the last name, e.g. "J. Doe"
    val description: String get() = mutableListOf<String>().apply {
        // A "-" first name is skipped, so "-" and "Doe" give "Doe" with no leading space.
        if (firstName.isNotEmpty() && firstName != "-")
            add("${firstName.first()}.")
        add(if (lastName != "-") lastName else "")
    }.joinToString(" ")

    /**
     * The getter is composable, so it can only be read during composition; methods other than
     * penalty or own goal yield null.
     */
    val additionalDescription: String?
        @Composable get() = when (method) {
            Method.PENALTY -> stringResource(R.string.penalty_abbreviation)
            Method.OWN_GOAL -> stringResource(R.string.own_goal_abbreviation)
            else -> null
        }

    companion object {
        /**
         * Sample entry whose minuteInfo is "45'+2".
         */
        fun fixture(): GoalScorer = GoalScorer(
            id = "player123",
            firstName = "John",
            lastName = "Doe",
            method = Method.PENALTY,
            matchTime = "45",
            stoppageTime = 2,
            competitor = Qualifier.HOME
        )
    }
}
