/*
 * Has the same nullable code, message and cause as the other HttpFailure data classes here.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal data class ForbiddenHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
