/*
 * Holds one page of tag search results, with a flag telling whether more pages follow.
 */
package at.cyvovio.business.model.dto

import at.cyvovio.business.model.data.Tag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchedTags(
    @Json(name = "currentPage") val currentPage: Int,
    @Json(name = "data") val data: List<Tag>,
    @Json(name = "hasMorePages") val hasMorePages: Boolean
)
