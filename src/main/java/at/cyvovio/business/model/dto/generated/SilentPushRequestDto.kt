package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property token the push token of the receiving device
 * @property type the anticipated push type
 * @property metaData the payload values
 */
@JsonClass(generateAdapter = true)
data class SilentPushRequestDto(
    @Json(name = "token") val token: kotlin.String,
    @Json(name = "type") val type: PushTypeDto,
    @Json(name = "metaData") val metaData: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
)
