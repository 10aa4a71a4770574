/*
 * Holds a match's status snapshot decoded from snake_case JSON keys by Moshi's generated adapter,
 * and is also usable with kotlinx.serialization. Every field has a default, so missing keys still
 * decode.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class StatusInfo(
    @Json(name = "status")
    val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "live_status")
    val liveStatus: String? = null,
    @Json(name = "match_time")
    val matchTime: String? = null,
    @Json(name = "stoppage_time")
    val stoppageTime: String? = null,
    @Json(name = "timestamp")
    val timestamp: Int? = null,
    @Json(name = "winner_id")
    val winnerId: String? = null,
    @Json(name = "best_of_sets")
    val bestOfSets: Int? = null,
    @Json(name = "best_of_legs")
    val bestOfLegs: Int? = null,
) {

    /**
     * Keeps the text before the first colon and appends an apostrophe, so "20:15" gives "20'".
     * Returns null when the status isn't LIVE, the time is null or empty, or that part is blank,
     * as with ":15".
     */
    fun getFormattedMatchTime(): String? = matchTime
        .takeIf { status == MatchStatus.LIVE && it.isNullOrEmpty().not() }
        ?.split(":")
        ?.firstOrNull()
        ?.takeIf(String::isNotBlank)
        ?.plus("'")

    companion object {
        // The sample's status is ENDED, so getFormattedMatchTime returns null for it even though
        // matchTime is set.
        fun fixture(): StatusInfo {
            return StatusInfo(
                status = MatchStatus.ENDED,
                liveStatus = "Live",
                matchTime = "20:15",
                stoppageTime = "2",
                timestamp = 1673030400,
                winnerId = "team12345",
                bestOfSets = 5,
                bestOfLegs = 3,
            )
        }
    }
}
