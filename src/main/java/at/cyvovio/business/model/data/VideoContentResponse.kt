/*
 * Wraps one VideoContent read from the JSON key "data", defaulting to VideoContent().
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoContentResponse(
    @Json(name = "data")
    val data: VideoContent = VideoContent()
)
