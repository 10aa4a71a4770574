package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Request body for sorting favorites.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class SortFavoritesRequest(
    @Json(name = "priorities") val priorities: String,
)
