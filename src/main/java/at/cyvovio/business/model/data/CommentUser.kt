/*
 * Holds a comment author's id, username and optional profile image; Moshi maps profileImage to the
 * JSON key profile_image.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CommentUser(
    @Json(name = "id")           val id: Long    = 0,
    @Json(name = "username")     val username: String = "",
    @Json(name = "profile_image") val profileImage: String? = null
) {
    companion object {
        /**
         * Test helper; unlike the constructor, it defaults id to 1 and username to testuser.
         */
        fun fixture(id: Long = 1, username: String = "testuser", profileImage: String? = null) =
            CommentUser(id = id, username = username, profileImage = profileImage)
    }
}
