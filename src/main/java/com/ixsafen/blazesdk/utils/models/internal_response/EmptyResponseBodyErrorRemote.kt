/*
 * Extends ErrorResponse2, not HttpFailure, and has the same nullable code, message and cause.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal data class EmptyResponseBodyErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
