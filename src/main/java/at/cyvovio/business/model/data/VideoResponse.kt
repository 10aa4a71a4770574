/*
 * Holds one Video under JSON key "data"; Moshi and kotlinx.serialization both map it.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class VideoResponse(
    @Json(name = "data")
    val data: Video = Video()
)
