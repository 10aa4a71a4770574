/*
 * Converts internal responses into the public BlazeResult type. A SuccessResponse becomes
 * BlazeResult.Success, holding either Unit or its value cast to the caller's T. A
 * BlazeInternalError becomes BlazeResult.Error, where each non-null argument replaces the error's
 * own domain, reason or message. Every conversion passes null as the fourth argument, so the
 * error's cause is not carried over.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

// Any argument left null falls back to the error's own value.
internal fun BlazeInternalError.convertToBlazeResult(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null,
): BlazeResult.Error = BlazeResult.Error(
    domain = domain ?: this.domain,
    reason = reason ?: this.reason,
    message = message ?: this.message,
    null,
)

/**
 * Keeps only success or failure and drops any value; for example, an error with reason R and
 * reason = null yields Error(reason = R).
 */
internal fun InternalResponse2.convertToBlazeResultUnit(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null,
): BlazeResult<Unit> {
    return when (this) {
        is SuccessResponse<*> -> BlazeResult.Success(Unit)
        is BlazeInternalError -> BlazeResult.Error(
            domain = domain ?: this.domain,
            reason = reason ?: this.reason,
            message = message ?: this.message,
            null,
        )
    }
}

internal fun <T> InternalResponse2.convertToBlazeResult(
    domain: ErrorDomain? = null,
    reason: ErrorReason? = null,
    message: String? = null,
): BlazeResult<T> {
    // The cast to T is unchecked because of type erasure, so a wrong T fails only later, where the
    // value is used as T.
    return when (this) {
        is SuccessResponse<*> -> BlazeResult.Success(value as T)
        is BlazeInternalError -> BlazeResult.Error(
            domain = domain ?: this.domain,
            reason = reason ?: this.reason,
            message = message ?: this.message,
            null,
        )
    }
}
