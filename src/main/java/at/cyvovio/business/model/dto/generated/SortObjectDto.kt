/*
 * Holds three optional sort-state flags, each defaulting to null, mapped to same-named JSON keys.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortObjectDto(
    @Json(name = "empty") val empty: Boolean? = null,
    @Json(name = "sorted") val sorted: Boolean? = null,
    @Json(name = "unsorted") val unsorted: Boolean? = null,
)
