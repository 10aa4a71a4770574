package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The post a web link resolves to.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class NewsLinkData(
    @Json(name = "id") val id: Long = 0,
)
