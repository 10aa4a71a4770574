/*
 * Wraps one NewsLinkData under the JSON key data, using a default-constructed NewsLinkData when
 * the key is absent.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class NewsLink(
    @Json(name = "data")
    val data: NewsLinkData = NewsLinkData(),
)
