/*
 * Pairs lists of liked and disliked comment IDs, which both Moshi and kotlinx.serialization can
 * read and write under the JSON keys shown.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CommentLikeDislikeData(
    @Json(name = "likedComments") val likedComments: List<Long>,
    @Json(name = "dislikedComments") val dislikedComments: List<Long>,
) {
    companion object {
        /**
         * Both lists default to empty, so fixture() has no liked or disliked IDs.
         */
        fun fixture(
            likedComments: List<Long> = emptyList(),
            dislikedComments: List<Long> = emptyList(),
        ) = CommentLikeDislikeData(likedComments, dislikedComments)
    }
}
