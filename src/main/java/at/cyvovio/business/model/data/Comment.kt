/*
 * Defines a comment record that both kotlinx.serialization and Moshi code generation can read and
 * write, with the same JSON keys for each. Replies nest through children, and childCount travels
 * as its own field beside it. The companion object builds ready-made sample comments and reply
 * trees for tests and previews.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "title") val title: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "createdAt") @Contextual val createdAt: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "user") val user: CommentUser? = null,
    @Json(name = "likes") val likes: Int = 0,
    @Json(name = "dislikes") val dislikes: Int = 0,
    @Json(name = "parentId") val parentId: Long? = null,
    @Json(name = "postId") val postId: Long? = null,
    @Json(name = "priority") val priority: Float? = null,
    @Json(name = "childCount") val childCount: Int? = null,
    @Json(name = "children") val children: List<Comment>? = null,
    @Json(name = "isFlagged") val isFlagged: Boolean = false,
    @Json(name = "isVisible") val isVisible: Boolean = false,
    @Json(name = "isDeleted") val isDeleted: Boolean = false
) {
    companion object {
        /**
         * Only the top-level default recurses; inner calls pass children explicitly, so
         * construction stops, giving childCount 2, then 1 and 0 below.
         */
        fun fixture(
            id: Long = 1,
            title: String = "This is a test comment",
            text: String = "This is a test comment",
            createdAt: OffsetDateTime = OffsetDateTime.now(),
            user: CommentUser? = CommentUser.fixture(),
            likes: Int = 0,
            dislikes: Int = 0,
            parentId: Long? = null,
            children: List<Comment>? = listOf(
                fixture(children = listOf(fixture(children = null))),
                fixture(children = null)
            ),
            childrenCount: Int = children?.size ?: 0
        ) =
            Comment(
                id = id,
                title = title,
                text = text,
                createdAt = createdAt,
                user = user,
                likes = likes,
                dislikes = dislikes,
                parentId = parentId,
                postId = 12334,
                priority = 0.5f,
                childCount = childrenCount,
                children = children,
                isFlagged = false,
                isVisible = true,
                isDeleted = false
            )

        /**
         * Every item repeats id 1 and the same default tree; count 0 yields an empty list.
         */
        fun fixtures(count: Int = 3) = List(count) { fixture() }
    }
}
