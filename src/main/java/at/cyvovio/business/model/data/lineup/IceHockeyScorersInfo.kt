/*
 * Holds an ice hockey scorers payload as a ScorersInfo subtype; every field is nullable and
 * defaults to null, so a missing JSON key decodes to null.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class IceHockeyScorersInfo(
    @Json(name = "id")
    override val id: Long? = null,
    @Json(name= "title")
    override val title: String? = null,
    @Json(name = "top_points")
    override val topPoints: List<IceHockeyTopPointPlayer>? = null,
    @Json(name = "tournament")
    override val tournament: String? = null,
): ScorersInfo()
