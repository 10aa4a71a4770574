package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when encountering an invalid Remote Config Data Source.
 * This error is used when there is an issue with the configuration data received from the remote source.
 *
 * @property code The error code associated with the invalid data source.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class InvalidRemoteConfigDataSource internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResponse2()
