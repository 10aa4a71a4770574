package com.ixsafen.blazesdk.utils.models.internal_response

/** A failure with no more specific kind. */
internal data class ErrorResponse(
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
