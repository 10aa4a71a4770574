package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when the request belongs to a different user.
 *
 * @property code The error code associated with the different user request.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class RequestBelongsToDifferentUser internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
