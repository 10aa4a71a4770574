/*
 * Holds per-discipline tallies as maps from string keys to counts, readable by a generated Moshi
 * adapter and by kotlinx.serialization; every map defaults to empty, so an absent JSON key gives
 * an empty map.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiWorldcupDiscipline(
    @Json(name = "points")
    val points: Map<String, Int> = emptyMap(),

    @Json(name = "brand_points")
    val brandPoints: Map<String, Int> = emptyMap(),

    @Json(name = "top30")
    val top30: Map<String, Int> = emptyMap(),

    @Json(name = "top10")
    val top10: Map<String, Int> = emptyMap(),

    @Json(name = "top3")
    val top3: Map<String, Int> = emptyMap(),

    @Json(name = "wins")
    val wins: Map<String, Int> = emptyMap()
)
