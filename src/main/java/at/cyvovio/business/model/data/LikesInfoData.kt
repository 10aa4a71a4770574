/*
 * Holds two string lists, for disliked and for liked comments, which Moshi and
 * kotlinx.serialization can both read from JSON.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LikesInfoData(
    @Json(name = "dislikedComments")
    val dislikedComments: List<String>,
    @Json(name = "likedComments")
    val likedComments: List<String>
)
