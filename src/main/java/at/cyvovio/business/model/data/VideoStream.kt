package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "stream" key leaves streamUrl as an empty string.
 */
@JsonClass(generateAdapter = true)
data class VideoStream(
    @Json(name = "stream")
    val streamUrl: String = ""
)
