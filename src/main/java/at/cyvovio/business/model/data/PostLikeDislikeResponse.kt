package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Post like/dislike information with pagination flag
 *
 * @property data Like/dislike information
 * @property hasMorePages Whether more pages are available
 */
@Serializable @JsonClass(generateAdapter = true) data class PostLikeDislikeResponse(
   @Json(name = "data") val data: PostLikeDislikeData = PostLikeDislikeData(),
   @Json(name = "hasMorePages") val hasMorePages: Boolean = false
) {

   companion object {

      /**
       * Defaults match the constructor's, with empty liked and disliked lists and hasMorePages
       * false, so fixture() equals PostLikeDislikeResponse().
       */
      fun fixture(
         data: PostLikeDislikeData = PostLikeDislikeData.fixture(),
         hasMorePages: Boolean = false
      ) = PostLikeDislikeResponse(
         data = data,
         hasMorePages = hasMorePages,
      )
   }
}
