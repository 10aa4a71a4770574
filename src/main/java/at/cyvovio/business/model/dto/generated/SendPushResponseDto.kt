package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model class [SendPushResponseDto].
 *
 * @property tokenCount the number of given tokens
 * @property successCount the number of successful pushes
 * @property failureCount the number of failures
 * @property errorMap the mapping of failed tokens to their corresponding error
 */
@JsonClass(generateAdapter = true)
data class SendPushResponseDto(
    @Json(name = "tokenCount") val tokenCount: kotlin.Int,
    @Json(name = "successCount") val successCount: kotlin.Int,
    @Json(name = "failureCount") val failureCount: kotlin.Int,
    @Json(name = "errorMap") val errorMap: kotlin.collections.Map<kotlin.String, kotlin.String>
)
