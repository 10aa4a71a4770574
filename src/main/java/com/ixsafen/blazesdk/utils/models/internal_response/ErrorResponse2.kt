/*
 * Subclasses supply message and cause; errorMessage and exception only read them back under other
 * names.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

/** Base of every failed call: what went wrong, and the exception if there was one. */
abstract class ErrorResponse2 internal constructor() : InternalResponse() {
    abstract val message: String?
    abstract val cause: Exception?

    val errorMessage: String? get() = message
    val exception: Exception? get() = cause
}
