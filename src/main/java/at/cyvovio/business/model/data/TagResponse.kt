/*
 * Holds a list of tags under the JSON key "data", defaulting to an empty list when the key is
 * absent.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TagResponse(
    @Json(name = "data") val data: List<Tag> = emptyList(),
)
