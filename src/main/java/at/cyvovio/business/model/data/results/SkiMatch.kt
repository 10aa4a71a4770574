/*
 * A ski race record that Moshi, through a generated adapter, and kotlinx.serialization can both
 * read and write. The @Json names map its JSON keys. It implements Match and works out a
 * description and a competitor list once, at construction, while two mutable properties can change
 * afterwards.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Every property has a default, so a missing key falls back to it: for example, scheduled takes
 * the current time, and sport takes SKI_ALPIN.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class SkiMatch(
    @StringId @Json(name = "id") override val id: String = "",
    @Json(name = "match_type") override val matchType: MatchType = MatchType.UNDEFINED,
    @Json(name = "name") val name: String = "",
    @Json(name = "location") val location: String = "",
    @Json(name = "category") val category: String? = null,
    @Json(name = "discipline") val discipline: String = "",
    @Json(name = "season") val season: String? = null,
    @Json(name = "is_parallel") val isParallel: Boolean? = null,
    @Json(name = "hill_size") val hillSize: String? = null,
    @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
    @Serializable(OffsetDateTimeSerializer::class)
    @Json(name = "scheduled") override val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "gender") val gender: String = "",
    @Json(name = "current_stage") val currentStage: SkiStage = SkiStage(),
    @Json(name = "report_link") val reportLink: String? = null,
    @Json(name = "sport") override val sport: Sport = Sport.SKI_ALPIN,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "tournament_id") val tournamentId: Long? = null,
    @Json(name = "categorisation") override val categorisation: String = "",
    @Json(name = "tags") override val tags: MatchTags? = null,
    @Json(name = "tournament") val tournament: String? = null
) : Match {

    /**
     * It is declared in the body, so the data class leaves it out of equals, hashCode, copy and
     * toString.
     */
    override var isGameFieldAvailable: Boolean = false

    // The name, followed by the hill size when one is known
    override val description: String = name + (hillSize?.let { " $it" } ?: "")

    // The first three starters of the current stage, if any
    override val competitors: List<BaseCompetitor>? = currentStage.starters?.let {
        // listOfNotNull skips empty places, so with only first and third set the list has two
        // entries; null starters make the whole list null, not empty.
        listOfNotNull(it.first, it.second, it.third)
    }

    /**
     * It starts null and is likewise outside equals and copy.
     */
    override var scoreResultData: ScoreResultData? = null
}
