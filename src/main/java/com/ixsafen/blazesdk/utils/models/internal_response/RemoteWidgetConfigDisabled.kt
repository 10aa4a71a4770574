package com.ixsafen.blazesdk.utils.models.internal_response

/**
 * Represents an error response when the remote widget configuration is disabled.
 *
 * @property code The error code associated with the disabled widget configuration.
 * @property message A description of the error.
 * @property cause An optional exception that caused this error.
 */
data class RemoteWidgetConfigDisabled internal constructor(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
