/*
 * Holds one push notification request: target token, title, body and type, with optional
 * localization arguments and string metadata; localized defaults to false and the three optional
 * fields default to null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushRequestDto(
    @Json(name = "token")
    val token: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "body")
    val body: String,

    @Json(name = "localized")
    val localized: Boolean = false,

    @Json(name = "type")
    val type: PushTypeDto,

    @Json(name = "titleLocalizationArgs")
    val titleLocalizationArgs: List<String>? = null,

    @Json(name = "bodyLocalizationArgs")
    val bodyLocalizationArgs: List<String>? = null,

    @Json(name = "metaData")
    val metaData: Map<String, String>? = null
)
