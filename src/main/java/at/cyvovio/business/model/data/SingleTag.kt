/*
 * Value class wrapping a single Tag read from the JSON key data.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@JvmInline
value class SingleTag(
    @Json(name = "data")
    val `data`: Tag = Tag()
)
