/*
 * Wraps one SingleVideoData under the JSON key data, for Moshi and kotlinx.serialization.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SingleVideo(
    @Json(name = "data")
    val data: SingleVideoData
)
