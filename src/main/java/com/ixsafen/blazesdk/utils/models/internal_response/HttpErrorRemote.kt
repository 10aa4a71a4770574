/*
 * A general HttpFailure with a nullable code, message and cause, each defaulting to null.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal data class HttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
