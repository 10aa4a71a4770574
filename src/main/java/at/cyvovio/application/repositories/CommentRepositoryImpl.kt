/*
 * Forwards comment reads, replies, reports, likes and deletes to CommentApi, wrapping each call in
 * appConnectivity.resumeWhenConnected and unwrapping the data field where the API returns one.
 * Like and dislike also store the new status in LikeRepository and can send a Unit signal through
 * refreshComments to anyone collecting it.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CommentPage
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.OrderBy
import at.cyvovio.business.model.data.Success
import at.cyvovio.business.rest.CommentApi
import at.cyvovio.util.Page
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class CommentRepositoryImpl @Inject constructor(
    private val commentApi: CommentApi,
    private val appConnectivity: AppConnectivity,
    private val likeRepository: LikeRepository,
) : CommentRepository {

    /**
     * Created with no replay or extra buffer, so emit suspends until every current subscriber has
     * taken the signal, and a signal sent while nobody collects is dropped.
     */
    private val _refreshComments = MutableSharedFlow<Unit>()
    /**
     * Read-only view: callers can collect but never emit.
     */
    override val refreshComments: Flow<Unit> = _refreshComments.asSharedFlow()

    override suspend fun getMyComments(limit: Int, page: Int): CommentPage =
        appConnectivity.resumeWhenConnected {
            commentApi.getMyComments(limit = limit, page = page)
        }

    override suspend fun getComment(commentId: Long) = appConnectivity.resumeWhenConnected {
        commentApi.getComment(commentId = commentId).data
    }

    override suspend fun replyComment(commentId: Long, comment: CreateComment) =
        appConnectivity.resumeWhenConnected {
            commentApi.replyComment(commentId, comment = comment).data
        }

    override suspend fun replyPost(postId: String, comment: CreateComment) =
        appConnectivity.resumeWhenConnected { commentApi.replyPost(postId, comment = comment).data }

    /**
     * The API result is discarded and the function returns Unit.
     */
    override suspend fun reportComment(commentId: Long, reason: String) {
        appConnectivity.resumeWhenConnected { commentApi.reportComment(commentId, reason) }
    }

    override suspend fun getCommentsOfPost(
        postId: String,
        limit: Int,
        orderBy: OrderBy,
        page: Int,
    ): Page<Comment> {
        // The API page is returned as is, whereas the single-comment calls take .data.
        return appConnectivity.resumeWhenConnected {
            commentApi.getCommentsOfPost(
                postId = postId,
                limit = limit,
                orderBy = orderBy,
                page = page
            )
        }
    }

    override suspend fun likeComment(commentId: Long, emitRefresh: Boolean): LikeDislike =
        appConnectivity.resumeWhenConnected {
            val response = commentApi.likeComment(commentId).data
            // Runs only after the API call has returned, so a request that throws leaves
            // LikeRepository unchanged; true records a like, and dislikeComment passes false.
            likeRepository.updateCommentLikeStatus(commentId, true)
            // With emitRefresh false the status is still stored but no signal goes out; the emit
            // sits inside the connectivity block, so the returned result waits for subscribers to
            // receive it.
            if (emitRefresh) {
                _refreshComments.emit(Unit)
            }
            response
        }

    override suspend fun dislikeComment(commentId: Long, emitRefresh: Boolean): LikeDislike =
        appConnectivity.resumeWhenConnected {
            val response = commentApi.dislikeComment(commentId).data
            likeRepository.updateCommentLikeStatus(commentId, false)
            if (emitRefresh) {
                _refreshComments.emit(Unit)
            }
            response
        }

    override suspend fun deleteComment(commentId: Long): Success =
        appConnectivity.resumeWhenConnected {
            // The API's Success is returned directly, with no .data unwrap.
            commentApi.deleteComment(commentId = commentId)
        }

}
