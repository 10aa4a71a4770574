package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when encountering a parsing error.
 * This error is used when there is an issue with parsing the raw response data.
 *
 * @property rawResponse The raw response data that caused the parsing error.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class ParsingErrorRemote internal constructor(
    val rawResponse: String? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
