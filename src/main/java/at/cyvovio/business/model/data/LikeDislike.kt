package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The like and dislike counts of a comment or post after a reaction.
 */
@JsonClass(generateAdapter = true)
data class LikeDislike(
    @Json(name = "likes") val likes: Int = 0,
    @Json(name = "dislikes") val dislikes: Int = 0,
)
