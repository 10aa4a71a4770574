package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * One weekly ranking of a tennis tour (for example ATP singles, year 2024, week 12).
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Ranking(
    @Json(name = "type_id") val typeId: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "year") val year: Int = 0,
    @Json(name = "week") val week: Int = 0,
    @Json(name = "gender") val gender: String = "",
    @Json(name = "competitor_rankings") val competitorRankings: List<CompetitorRanking> = emptyList(),
)
