/*
 * Fetches which comments and which posts the current user has liked or disliked, one page at a
 * time. Page is the only parameter, so the server chooses the page size.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.CommentLikeDislikeResponse
import at.cyvovio.business.model.data.PostLikeDislikeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LikeApi {
    @GET(value = "me/likes")
    suspend fun getUserCommentLikesDislikes(@Query("page") page: Int): CommentLikeDislikeResponse

    @GET(value = "me/post-likes")
    suspend fun getUserPostLikesDislikes(@Query("page") page: Int): PostLikeDislikeResponse
}
