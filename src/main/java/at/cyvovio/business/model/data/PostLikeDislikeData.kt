package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Post like/dislike information
 *
 * @property likedPosts List of posts ids liked by User
 * @property dislikedPosts List of posts ids disliked by User
 */
@Serializable @JsonClass(generateAdapter = true) data class PostLikeDislikeData(
   @Json(name = "likedPosts") val likedPosts: List<Int> = listOf(),
   @Json(name = "dislikedPosts") val dislikedPosts: List<Int> = listOf(),
) {

   companion object {

      /**
       * Parameters default to empty lists like the constructor, so fixture() equals
       * PostLikeDislikeData(); callers override only the ids they need.
       */
      fun fixture(
         likedPosts: List<Int> = listOf(),
         dislikedPosts: List<Int> = listOf(),
      ) = PostLikeDislikeData(
         likedPosts = likedPosts,
         dislikedPosts = dislikedPosts,
      )
   }
}
