/*
 * Wraps a LiveLane under the key "data", defaulting to an empty LiveLane.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLaneResponse(
    @Json(name = "data") val data: LiveLane = LiveLane()
)
