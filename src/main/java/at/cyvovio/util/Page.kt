/*
 * Page of results parsed by Moshi: the items under data, whether more pages exist, and the page
 * number, all nullable.
 */
package at.cyvovio.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page<Item>(
    @Json(name = "data")
    var data: List<Item>? = null,
    @Json(name = "hasMorePages")
    var hasMorePages: Boolean? = null,
    @Json(name = "currentPage")
    var currentPage: Int? = null
) {
    companion object {
        /**
         * All fields are null here, which PageHandler reads as no items and no further pages.
         */
        fun <Item> empty() = Page<Item>()
    }
}
