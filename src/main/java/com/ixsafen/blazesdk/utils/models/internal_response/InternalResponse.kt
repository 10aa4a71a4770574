/*
 * Helpers branch on the runtime subclass: onContentList and onError run their block only for their
 * own kind and return the same object, so both can be chained on one result.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

/** Result of an SDK-internal call: content, a success value, or an error. */
abstract class InternalResponse internal constructor() {

    /** Runs [body] with the content of a [ContentListResponse]; returns this for chaining. */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> onContentList(body: (T) -> Unit): InternalResponse {
        // The cast is unchecked; a wrong T fails only where the body uses the value.
        if (this is ContentListResponse) body(data as T)
        return this
    }

    /** Runs [body] with an [ErrorResponse2]; returns this for chaining. */
    internal fun onError(body: (ErrorResponse2) -> Unit): InternalResponse {
        if (this is ErrorResponse2) body(this)
        return this
    }

    /** The error's message, or null when this is no error. */
    internal fun errorMessage(): String? = when (this) {
        is ErrorResponse2 -> message
        is BlazeInternalError -> message
        else -> null
    }
}
