/*
 * Pairs an error domain with a reason; createError builds a BlazeResult.Error whose message is the
 * "domain: reason" text of that pair.
 */
package com.ixsafen.blazesdk.shared.results

/** Text of an error thrown inside the SDK: "domain: reason". */
internal data class ErrorDetailMessage(
    val domain: ErrorDomain,
    val reason: ErrorReason,
) {
    override fun toString(): String = "$domain: $reason"
}

internal fun createError(domain: ErrorDomain, reason: ErrorReason): BlazeResult.Error =
    BlazeResult.Error(domain = domain, reason = reason, message = ErrorDetailMessage(domain, reason).toString())
