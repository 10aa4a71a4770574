/*
 * Holds one scorers listing set up for both Moshi and kotlinx.serialization; every field is
 * nullable and defaults to null, so a missing key leaves that field null.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SportScorersInfo(
    @Json(name = "id") override val id: Long? = null,
    @Json(name = "title") override val title: String? = null,
    @Json(name = "top_points") override val topPoints: List<SportTopPointPlayer?>? = null,
    @Json(name = "tournament") override val tournament: String? = null
) : ScorersInfo()
