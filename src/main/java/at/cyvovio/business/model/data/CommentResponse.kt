/*
 * Wraps a single comment under the JSON key data, which defaults to an empty Comment; fixture uses
 * a sample comment.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CommentResponse(@Json(name = "data") val data: Comment = Comment()) {
  companion object {
    fun fixture(data: Comment = Comment.fixture()) = CommentResponse(data)
  }
}
