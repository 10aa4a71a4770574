package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response for a server HTTP error.
 * This error occurs when there is a server-side issue.
 *
 * @property code The HTTP code associated with the error.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class ServerHttpErrorRemote internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
