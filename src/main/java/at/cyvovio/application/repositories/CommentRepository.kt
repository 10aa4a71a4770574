/*
 * Declares suspend operations for creating, rating, deleting, reporting and fetching comments,
 * plus a stream of refresh signals. Posts are identified by String IDs and comments by Long IDs.
 * Paged queries default to 50 items per page, starting at page 1.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CommentPage
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.OrderBy
import at.cyvovio.business.model.data.Success
import at.cyvovio.util.Page
import kotlinx.coroutines.flow.Flow

interface CommentRepository {

    /**
     * Emits Unit only, so collectors get no data and must reload for themselves.
     */
    val refreshComments: Flow<Unit>

    suspend fun replyPost(
        postId: String,
        comment: CreateComment
    ): Comment

    suspend fun replyComment(
        commentId: Long,
        comment: CreateComment
    ): Comment

    /**
     * emitRefresh defaults to false, so callers must pass true to request it.
     */
    suspend fun likeComment(
        commentId: Long,
        emitRefresh: Boolean = false
    ): LikeDislike

    suspend fun dislikeComment(
        commentId: Long,
        emitRefresh: Boolean = false
    ): LikeDislike

    /**
     * Returns a Success value rather than Unit.
     */
    suspend fun deleteComment(
        commentId: Long
    ): Success

    /**
     * The reason is free text, and nothing is returned.
     */
    suspend fun reportComment(
        commentId: Long,
        reason: String
    )


    /**
     *   @param limit default = 50
     */
    suspend fun getMyComments(
        limit: Int = 50,
        page: Int = 1
    ): CommentPage

    /**
     *   @param limit default = 50
     *   @param orderBy default = [OrderBy.PRIORITY]
     */
    suspend fun getCommentsOfPost(
        postId: String,
        limit: Int = 50,
        orderBy: OrderBy = OrderBy.PRIORITY,
        page: Int = 1
    ): Page<Comment>


    /**
     * Fetches one comment by its Long ID.
     */
    suspend fun getComment(
        commentId: Long
    ): Comment

}
