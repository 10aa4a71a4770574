/*
 * Holds one head-to-head match record that Moshi can decode through its generated adapter and JSON
 * names, and kotlinx.serialization can handle too, with `scheduled` going through a custom
 * serializer.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error: `scheduled` becomes the
 * construction time, `status` becomes UNDEFINED, and scores and winner stay null.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class H2HMatch(
    @Json(name = "id") val id: String = "",
    @Json(name = "scheduled") @Serializable(with = OffsetDateTimeSerializer::class) val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "season") val season: String = "",
    @Json(name = "year") val year: String = "",
    @Json(name = "competitors") val competitors: List<Competitor> = emptyList(),
    @Json(name = "status") val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "home_score") val homeScore: Int? = null,
    @Json(name = "away_score") val awayScore: Int? = null,

    @Json(name = "winner_id") val winnerId: String? = null,
)
