/*
 * Holds the paging details carried in a page's pageable object; every field is nullable and
 * defaults to null, so any missing key just leaves that field null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageableObjectDto(
    @Json(name = "offset")
    val offset: Long? = null,
    @Json(name = "sort")
    val sort: SortObjectDto? = null,
    @Json(name = "paged")
    val paged: Boolean? = null,
    @Json(name = "pageNumber")
    val pageNumber: Int? = null,
    @Json(name = "pageSize")
    val pageSize: Int? = null,
    @Json(name = "unpaged")
    val unpaged: Boolean? = null
)
