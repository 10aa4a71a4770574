/*
 * Declares the Retrofit endpoints for reading, writing, rating, reporting and deleting comments.
 * Each call is a suspend function that throws on a failed request, and the response body is parsed
 * into the declared return type. Posts are addressed by a String id and comments by a Long id.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CommentPage
import at.cyvovio.business.model.data.CommentResponse
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.business.model.data.LikeDislikeResponse
import at.cyvovio.business.model.data.OrderBy
import at.cyvovio.business.model.data.Success
import at.cyvovio.util.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentApi {

    /**
     * Page number, page size and sort order are all sent as query parameters, so the server does
     * the slicing and the ordering.
     */
    @GET("posts/{postId}/comments")
    suspend fun getCommentsOfPost(
        @Path("postId") postId: String,
        @Query("limit") limit: Int,
        @Query("orderBy") orderBy: OrderBy,
        @Query("page") page: Int
    ): Page<Comment>

    @GET("comments/{commentId}")
    suspend fun getComment(@Path("commentId") commentId: Long): CommentResponse

    @GET("me/comments")
    suspend fun getMyComments(@Query("limit") limit: Int, @Query("page") page: Int): CommentPage

    @POST("posts/{postId}/reply")
    suspend fun replyPost(@Path("postId") postId: String, @Body comment: CreateComment): CommentResponse

    @POST("comments/{commentId}/reply")
    suspend fun replyComment(
        @Path("commentId") commentId: Long,
        @Body comment: CreateComment
    ): CommentResponse

    /**
     * Returns Unit, so the only sign of success is that the call does not throw; the report text
     * is sent as the request body through the configured converter.
     */
    @POST("comments/{commentId}/report")
    suspend fun reportComment(@Path("commentId") commentId: Long, @Body text: String)

    @POST("comments/{commentId}/like")
    suspend fun likeComment(@Path("commentId") commentId: Long): LikeDislikeResponse

    @POST("comments/{commentId}/dislike")
    suspend fun dislikeComment(@Path("commentId") commentId: Long): LikeDislikeResponse

    @DELETE("comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: Long): Success
}
