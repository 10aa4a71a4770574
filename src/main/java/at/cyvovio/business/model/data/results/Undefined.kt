/*
 * Implements Match with only id, match type and status taken from JSON; every other Match property
 * is a fixed getter with no backing field, so it is neither read nor written.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The match of a type the app does not know, or one that failed to parse: it keeps its id and
 * status and shows nothing else.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Undefined(
    @StringId @Json(name = "id") override val id: String = "",
    @Json(name = "match_type") override val matchType: MatchType = MatchType.UNDEFINED,
    @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
) : Match {
    /**
     * OffsetDateTime.MIN orders before every real time, so such matches sort first by date.
     */
    override val scheduled: OffsetDateTime get() = OffsetDateTime.MIN
    override val sport: Sport get() = Sport.UNDEFINED
    override val scoreResultData: ScoreResultData? get() = null
    override val description: String? get() = null
    override val categorisation: String? get() = null
    override val tags: MatchTags? get() = null
    /**
     * Null, not an empty list, so callers must handle a missing list.
     */
    override val competitors: List<BaseCompetitor>? get() = null
    override val isGameFieldAvailable: Boolean get() = false
}
