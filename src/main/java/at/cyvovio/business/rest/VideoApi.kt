/*
 * Reads single videos, the latest videos and the videos of a tag in pages, and rates videos. A
 * like or dislike is set with POST and taken back with DELETE on the same posts/{videoId} path,
 * and each of these calls returns a LikeDislikeResponse.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.LikeDislikeResponse
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.VideoResponse
import at.cyvovio.util.Page
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {
    @GET("videos/{id}")
    suspend fun getVideoById(@Path("id") videoId: String): VideoResponse

    /**
     * A null limit is left out of the query, so the server picks the page size; page defaults to
     * 1.
     */
    @GET("videos")
    suspend fun getLatestVideos(@Query("limit") limit: Int? = null, @Query("page") page: Int? = 1): Page<Video>

    @GET("tags/{tagId}/videos")
    suspend fun getVideosForTag(
        @Path("tagId") tagId: Long,
        @Query("limit") limit: Int? = null,
        @Query("page") page: Int? = 1
    ): Page<Video>

    @POST("posts/{videoId}/like")
    suspend fun likeVideo(@Path("videoId") videoId: String): LikeDislikeResponse

    @POST("posts/{videoId}/dislike")
    suspend fun dislikeVideo(@Path("videoId") videoId: String): LikeDislikeResponse

    @DELETE("posts/{videoId}/like")
    suspend fun removeLike(@Path("videoId") videoId: String): LikeDislikeResponse

    @DELETE("posts/{videoId}/dislike")
    suspend fun removeDislike(@Path("videoId") videoId: String): LikeDislikeResponse
}
