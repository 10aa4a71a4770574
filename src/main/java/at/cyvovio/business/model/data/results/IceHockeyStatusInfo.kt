/*
 * Carries a match status, optional live status and match time from JSON, each defaulted when its
 * key is absent.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class IceHockeyStatusInfo(
    @Json(name = "status") val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "live_status") val liveStatus: String? = null,
    @Json(name = "match_time") val matchTime: String = ""
) {
    /**
     * Only when LIVE: the text before the first colon plus an apostrophe, so "12:34" gives "12'".
     */
    fun getFormattedMatchTime(): String? = if (status == MatchStatus.LIVE) matchTime.split(":").firstOrNull()?.plus("'") else null
}
