/*
 * Error payload whose fields all have defaults, so absent keys become false, UNDEFINED and an
 * empty message.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val success: Boolean = false,
    val type: ErrorResponseType = ErrorResponseType.UNDEFINED,
    val message: String = ""
)
