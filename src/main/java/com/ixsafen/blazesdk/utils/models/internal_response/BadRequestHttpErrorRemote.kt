/*
 * An HttpFailure carrying an optional code, message and cause, each defaulting to null.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal data class BadRequestHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
