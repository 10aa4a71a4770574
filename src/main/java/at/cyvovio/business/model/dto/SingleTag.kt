/*
 * Wraps a single Tag so Moshi maps it to a JSON object's "data" field.
 */
package at.cyvovio.business.model.dto

import at.cyvovio.business.model.data.Tag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JvmInline
@JsonClass(
    generateAdapter = true
)
value class SingleTag(
    @Json(name ="data")
    val data: Tag
)
