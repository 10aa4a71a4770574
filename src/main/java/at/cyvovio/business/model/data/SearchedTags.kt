/*
 * One page of Tag search results, with its page number and a flag telling whether more pages
 * follow.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchedTags(
    @Json(name = "currentPage")
    val currentPage: Int = 0,
    @Json(name = "data")
    val `data`: List<Tag> = emptyList(),
    @Json(name = "hasMorePages")
    val hasMorePages: Boolean = false
)
