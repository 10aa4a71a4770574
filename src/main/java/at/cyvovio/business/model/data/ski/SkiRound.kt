/*
 * Pairs a round label with its list of SkiRoundMatch races, empty by default.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * One round (a race weekend) of a ski schedule.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiRound(
    @Json(name = "round") val round: String = "",
    @Json(name = "matches") val matches: List<SkiRoundMatch> = emptyList(),
) {
    companion object {
        /**
         * Sample round "1" with two SkiRoundMatch.fixture() races.
         */
        fun fixture() = SkiRound("1", listOf(SkiRoundMatch.fixture(), SkiRoundMatch.fixture()))
    }
}
