/*
 * Retrofit interface for the content endpoints, extending the user-management calls. Every method
 * suspends and returns the raw Retrofit Response, so an HTTP error status comes back as a value
 * and is not thrown. Callers pass that value to ResponseHandler to map it to an InternalResponse.
 * Methods marked AuthNeeded are the ones tied to a user: likes, activity and interaction answers.
 * Paths are relative and resolve against the base URL of the Retrofit instance.
 */
package com.ixsafen.blazesdk.networking.apis

import com.ixsafen.blazesdk.app_configurations.models.platform.PlatformConfigurationsDto
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import com.ixsafen.blazesdk.features.videos.models.responses.VideosResponse
import com.ixsafen.blazesdk.interactions.models.requests.InteractionAnswerRequest
import com.ixsafen.blazesdk.user_activity.models.UserActivityResponse
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_management.UserManagementApi
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The content API of the SDK; the API key is added to each request by the interceptor. */
internal interface BlazeApi : UserManagementApi {

    @GET("v1/app-configurations")
    suspend fun getAppConfigurations(): Response<PlatformConfigurationsDto>

    @GET("v1/stories/by-labels")
    suspend fun getStoriesByLabel(
        @Query("maxItems") maxItems: String?,
        @Query("labelsExpression") labelExpression: String,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") orderType: String?,
    ): Response<StoriesResponse>

    @GET("v1/stories/by-ids")
    suspend fun getStoriesByIds(
        @Query("orderType") orderType: String?,
        @Query("contentIds") contentIds: String,
        @QueryMap placeholders: Map<String, String>,
    ): Response<StoriesResponse>

    @GET("v1/moments/by-labels")
    suspend fun getMomentsByLabel(
        @Query("maxItems") maxItems: String?,
        @Query("labelsExpression") stringRepresentation: String,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") orderType: String?,
    ): Response<MomentsResponse>

    @GET("v1/moments/by-ids")
    suspend fun getMomentsByIds(
        @Query("orderType") orderType: String?,
        @Query("contentIds") stringRepresentation: String,
    ): Response<MomentsResponse>

    /**
     * The type path segment selects which recommendation list is returned.
     */
    @GET("v1/moments/recommendations/{type}")
    suspend fun getForYouMoments(@Path("type") stringRepresentation: String): Response<MomentsResponse>

    /**
     * Same endpoint as getForYouMoments; only the type string passed in the path tells the two
     * apart.
     */
    @GET("v1/moments/recommendations/{type}")
    suspend fun getTrendingMoments(@Path("type") stringRepresentation: String): Response<MomentsResponse>

    /**
     * The like state travels as the isLiked query parameter, with no request body.
     */
    @AuthNeeded
    @PUT("v1/moments/{momentId}/like")
    suspend fun updateMomentLike(@Path("momentId") momentId: String, @Query("isLiked") liked: Boolean): Response<Unit>

    /**
     * The parameter named tags is sent as labelsPriority, and strTag as labelsExpression.
     */
    @GET("v1/videos/by-labels")
    suspend fun getVideosByLabel(
        @Query("maxItems") maxItems: String?,
        @Query("labelsExpression") strTag: String,
        @Query("labelsPriority") tags: String?,
        @Query("orderType") orderType: String?,
    ): Response<VideosResponse>

    @GET("v1/videos/by-ids")
    suspend fun getVideosByIds(
        @Query("orderType") orderType: String?,
        @Query("contentIds") strIds: String,
    ): Response<VideosResponse>

    @AuthNeeded
    @PUT("v1/videos/{videoId}/like")
    suspend fun updateVideoLike(@Path("videoId") videoId: String, @Query("isLiked") isLiked: Boolean): Response<Unit>

    @AuthNeeded
    @GET("v1/user-activity")
    suspend fun getUserActivity(): Response<UserActivityResponse>

    @AuthNeeded
    @POST("v1/user-activity")
    suspend fun sendUserActivity(@Body request: UserActivityRequest): Response<Unit>

    /**
     * The interaction id fills the path segment. The body, serialised by the converter, carries
     * the content id and the answer id.
     */
    @AuthNeeded
    @POST("v1/interactions/{interactionId}/answer")
    suspend fun sendInteractionAnswer(
        @Path("interactionId") interactionId: String,
        @Body request: InteractionAnswerRequest,
    ): Response<Unit>
}
