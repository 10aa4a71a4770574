/*
 * Season standings exposed as CompetitionResults. Each ResultCategory in results becomes one
 * anonymous category, and the home and away lists are always empty.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Season standings of a motorsport series (drivers, teams), one category per result list.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportStandings(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "id") val id: String = "",
    @Json(name = "results") val results: List<ResultCategory> = emptyList(),
) : CompetitionResults {
    override val competitionId: String get() = id
    /**
     * A null title falls back to name; an empty title is kept as it is.
     */
    override val competitionName: String get() = title ?: name
    override val sport: Sport get() = Sport.MOTORSPORT
    override val homeResultCategories: List<CompetitionResults.ResultCategory> get() = emptyList()
    override val awayResultCategories: List<CompetitionResults.ResultCategory> get() = emptyList()
    /**
     * Computed on each access: every read maps results again and builds new category objects, so a
     * caller that needs the list repeatedly should keep the result.
     */
    override val resultCategories: List<CompetitionResults.ResultCategory>
        get() = results.map { category ->
            object : CompetitionResults.ResultCategory {
                override val categoryId = category.id.toString()
                override val categoryName = category.name
                override val outcomeIndicators = emptyList<CompetitionResults.OutcomeIndicator>()
                // season standings: points only, the columns the table header names
                override val entries = category.competitors.map { it.toMotorSportResultEntry(StageType.RACE).copy(stageType = null) }
            }
        }
}
