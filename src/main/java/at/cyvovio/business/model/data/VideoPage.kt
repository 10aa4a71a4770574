/*
 * Holds one page of Video items with its page number and a flag telling whether more pages follow.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPage(
    @Json(name = "data")
    val data: List<Video>,

    @Json(name = "hasMorePages")
    val hasMorePages: Boolean,

    @Json(name = "currentPage")
    val currentPage: Int,
)
