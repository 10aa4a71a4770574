/*
 * Holds a page of comments under the JSON key data, which defaults to an empty list; fixture
 * builds a page with one sample comment.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CommentPage(@Json(name = "data") val data: List<Comment> = emptyList()) {
  companion object {
    fun fixture(data: List<Comment> = listOf(Comment.fixture())) = CommentPage(data)
  }
}
