package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when a timeout error occurs.
 * This error is used when the request to the remote server times out.
 *
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class TimeoutErrorRemote internal constructor(
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
