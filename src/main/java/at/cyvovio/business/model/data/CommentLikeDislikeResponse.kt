/*
 * Wraps one page of liked and disliked comment IDs with a flag that says whether more pages
 * follow, and can be mapped by both Moshi and kotlinx.serialization.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CommentLikeDislikeResponse(
    @Json(name = "data") val data: CommentLikeDislikeData,
    @Json(name = "hasMorePages") val hasMorePages: Boolean,
) {
    companion object {
        /**
         * With the defaults, the page is empty and hasMorePages is false.
         */
        fun fixture(
            data: CommentLikeDislikeData = CommentLikeDislikeData.fixture(),
            hasMorePages: Boolean = false,
        ) = CommentLikeDislikeResponse(data, hasMorePages)
    }
}
