/*
 * Error extends BlazeResult<Nothing>, so covariance lets it stand for any BlazeResult<T>; all its
 * fields are optional and may be null.
 */
package com.ixsafen.blazesdk.shared.results

/**
 * Outcome of an SDK call handed to the host app: a value, or an error with its domain, reason and
 * message.
 */
sealed class BlazeResult<out T> {

    data class Success<out T>(val value: T) : BlazeResult<T>()

    data class Error(
        val domain: ErrorDomain? = null,
        val reason: ErrorReason? = null,
        val message: String? = null,
        val cause: Throwable? = null,
    ) : BlazeResult<Nothing>()
}
