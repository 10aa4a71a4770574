/*
 * A match's venue and referee list: a missing venue stays null and missing referees become an
 * empty list.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Details of a team or tennis match: where it is played and who referees it.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MatchDetails(
    @Json(name = "venue") val venue: Venue? = null,
    @Json(name = "referees") val referees: List<Referee> = emptyList(),
) {
    companion object {
        /**
         * Sample with one venue and two referees.
         */
        fun fixture() = MatchDetails(Venue.fixture(), Referee.fixtures(2))
    }
}
