/*
 * Response wrapper that puts a HomeFeed under the JSON key "data", defaulting to an empty
 * HomeFeed.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class HomeFeedResponse(
    @Json(name = "data") val data: HomeFeed = HomeFeed(),
)
