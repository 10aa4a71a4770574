/*
 * Wraps a list of News read from the JSON key "data", defaulting to an empty list.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class RelatedNewsResponse(
    @Json(name = "data")
    val data: List<News> = emptyList()
) {

}
