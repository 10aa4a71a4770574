package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only status is required; code and message fall back to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponseDto(
  @Json(name = "status")
  val status: Int,
  @Json(name = "code")
  val code: ErrorCodeDto? = null,
  @Json(name = "message")
  val message: String? = null,
)
