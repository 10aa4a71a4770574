package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when encountering a null response.
 *
 * @property code The error code associated with the null response.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class NullResponseErrorRemote internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
