/*
 * Holds the title and text of a new comment, both required, serialised under those same JSON keys.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CreateComment(
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String
)
