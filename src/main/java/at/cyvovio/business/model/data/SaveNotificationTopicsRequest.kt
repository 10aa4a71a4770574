/*
 * Request body holding topic names, defaulting to an empty list, usable with both Moshi and
 * kotlinx.serialization.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SaveNotificationTopicsRequest(
    @Json(name = "topics")
    val topics: List<String> = emptyList()
)
