/*
 * Wraps a LikeDislike under the JSON key data, defaulting to LikeDislike().
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeDislikeResponse(
    @Json(name = "data") val data: LikeDislike = LikeDislike(),
)
