/*
 * Wraps one NewsDetail under the JSON key "data", defaulting to NewsDetail() when absent.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class NewsDetailResponse(@Json(name = "data") val data: NewsDetail = NewsDetail())
