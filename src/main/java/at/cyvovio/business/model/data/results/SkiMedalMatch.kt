/*
 * Represents one ski medal race as a Match that can be read by Moshi, using the @Json names, and
 * by kotlinx.serialization. Every constructor parameter has a default, so missing fields become
 * empty strings, zeros, nulls or UNDEFINED values.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * When scheduled is absent, it defaults to the time the object is built.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class SkiMedalMatch(
        @StringId @Json(name = "id") override val id: String = "",
        @Json(name = "match_type") override val matchType: MatchType = MatchType.UNDEFINED,
        @Json(name = "type") val skiMedalType: String = "",
        @Json(name = "fisRaceId") val fisRaceId: Long? = null,
        @Json(name = "sport") override val sport: Sport = Sport.SKI_ALPIN,
        @Json(name = "discipline") val discipline: String = "",
        @Json(name = "phase") val phase: String = "",
        @Json(name = "gender") val gender: String = "",
        @Serializable(with = OffsetDateTimeSerializer::class)
        @Json(name = "scheduled") override val scheduled: OffsetDateTime = OffsetDateTime.now(),
        @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
        @Json(name = "results") val results: List<SkiMedalResult> = emptyList(),
        @Json(name = "is_team") val isTeam: Boolean? = null,
        @Json(name = "is_medal") val isMedal: Boolean? = null,
        @Json(name = "has_austrian") val hasAustrian: Boolean? = null,
        @Json(name = "tournament_id") val tournamentId: Long = 0,
        @Json(name = "tournament") val tournament: String = "",
        @Json(name = "tournament_priority") val tournamentPriority: Int = 0,
        @Json(name = "title") val title: String = "",
        @Json(name = "priority") val priority: Int = 0,
        @Json(name = "url") val url: String = "",
        @Json(name = "event_url") val eventUrl: String = "",
        @Json(name = "tags") override val tags: MatchTags? = null,
        @Json(name = "categorisation") override val categorisation: String = ""
) : Match {
        /* overrides and exclusion from constructor */
        override var isGameFieldAvailable: Boolean = false
        // The body properties are not in the constructor, so equals, hashCode and copy ignore
        // them.
        override val description: String = discipline
        // Joins each result's competitor list in result order and skips results whose list is
        // null; for example, results with 2 and null competitors give 2 entries. This is computed
        // once per instance.
        override val competitors: List<BaseCompetitor> = results.flatMap { it.competitors ?: emptyList() }
        // Starts as null and can be reassigned later.
        override var scoreResultData: ScoreResultData? = null
}
