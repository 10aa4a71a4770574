package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A stream's content as the video stream API describes it.
 */
@JsonClass(generateAdapter = true)
data class VideoContent(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "duration") val duration: Int? = null,
)
