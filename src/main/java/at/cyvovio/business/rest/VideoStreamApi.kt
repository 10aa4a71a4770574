/*
 * Gets playback data for a video: a POST to the HLS access path returns the stream response, and a
 * GET returns the content's details.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.VideoContentResponse
import at.cyvovio.business.model.data.VideoStreamResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoStreamApi {
    @POST("contents/{videoId}/access/hls")
    suspend fun getVideoStream(@Path("videoId") videoId: String): VideoStreamResponse

    @GET("contents/{videoId}")
    suspend fun videoContent(@Path("videoId") videoId: String): VideoContentResponse
}
