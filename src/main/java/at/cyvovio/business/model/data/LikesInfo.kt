/*
 * One page of likes data, readable by both Moshi and kotlinx.serialization.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both libraries map the JSON key "data" to likesInfoData, and the other keys match the property
 * names.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class LikesInfo(
    @Json(name = "currentPage")
    val currentPage: String,
    @Json(name = "data")
    @SerialName("data")
    val likesInfoData: LikesInfoData,
    @Json(name = "hasMorePages")
    val hasMorePages: Boolean
)
