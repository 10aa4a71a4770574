/*
 * Carries a required domain, reason and message plus an optional cause; the converters here turn
 * it into BlazeResult.Error.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal data class BlazeInternalError(
    val domain: ErrorDomain,
    val reason: ErrorReason,
    val message: String,
    val cause: Exception? = null,
) : InternalResponse2()
