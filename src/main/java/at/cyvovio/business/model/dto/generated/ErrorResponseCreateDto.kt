/*
 * Request body of a required status and a required code, serialized by
 * ErrorResponseCreateDtoJsonAdapter.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponseCreateDto(
  @Json(name = "status")
  val status: Int,
  @Json(name = "code")
  val code: ErrorCodeDto,
)
