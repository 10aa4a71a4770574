/*
 * Adapts a list of tennis rankings, read through Moshi or kotlinx.serialization, to the
 * CompetitionResults shape, with one result category per ranking. The competition name comes from
 * the first ranking, and the home and away categories stay empty. Each category builds its entries
 * anew on every read.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TennisRankings(
    @Json(name = "rankings") val rankings: List<Ranking>,
) : CompetitionResults {
    override val homeResultCategories: List<CompetitionResults.ResultCategory> = emptyList()
    override val awayResultCategories: List<CompetitionResults.ResultCategory> = emptyList()

    override val competitionName: String
        get() = rankings.firstOrNull()?.name ?: ""
    override val sport: Sport
        get() = Sport.TENNIS
    override val competitionId: String?
        get() = null
    override val resultCategories: List<CompetitionResults.ResultCategory>
        get() = rankings.map { RankingResultCategory(it) }

    class RankingResultCategory(
        val ranking: Ranking
    ) : CompetitionResults.ResultCategory {
        override val categoryName: String
            get() = "${ranking.name} ${ranking.year} Week ${ranking.week}"
        override val categoryId: String
            get() = "${ranking.typeId}_${ranking.year}_${ranking.week}"
        override val entries: List<CompetitionResults.Entry>
            get() = ranking.competitorRankings
                .map { competitorRanking ->
                    CompetitionResults.TennisEntry(
                        competitorRanking.rank,
                        competitorRanking.competitor.name,
                        competitorRanking.competitor.id,
                        competitorRanking.points,
                        competitorRanking.competitionsPlayed,
                        competitorRanking.competitor.countryCode
                    )
                }
                .sortedBy { it.rank }
                .take(25)
        override val outcomeIndicators: List<CompetitionResults.OutcomeIndicator>
            get() = emptyList()
    }
}
