package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response for a Service Unavailable HTTP error.
 * This error occurs when the server is unable to handle the request.
 *
 * @property code The HTTP code associated with the error.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class ServiceUnavailableHttpErrorRemote internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
