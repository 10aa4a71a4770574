package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when encountering a network error.
 * This error is used for general network-related issues and can provide details about the problem.
 *
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class NetworkErrorRemote internal constructor(
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
