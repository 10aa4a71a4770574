package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default, so an empty JSON object parses to an empty stream and empty status.
 */
@JsonClass(generateAdapter = true)
data class VideoStreamResponse(
    @Json(name = "data")
    val data: VideoStream = VideoStream(),
    @Json(name = "status")
    val status: String = ""
)
