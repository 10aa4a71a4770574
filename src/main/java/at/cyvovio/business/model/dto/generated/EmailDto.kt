/*
 * Describes an email to send: a required address plus optional params, attachments and headers,
 * each defaulting to null when absent from JSON.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDto(
  @Json(name = "email") val email: String,
  @Json(name = "params") val params: Map<String, String>? = null,
  @Json(name = "attachments") val attachments: List<EmailSendRequestAttachmentDto>? = null,
  @Json(name = "headers") val headers: Map<String, String>? = null
)
