/*
 * Maps an HTTP status code to an AdResult. Codes 200 to 399 run the onSuccess lambda, 4xx give
 * ClientIssue, 5xx give ServerIssue, and all others give UnknownStatusCode.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult

internal object StatusCodeHandler {
    fun <T> handleStatusCode(statusCode: Int, onSuccess: () -> AdResult<T>): AdResult<T> {
        // Redirect codes count as success too, so 304 still runs onSuccess, while 100 falls to
        // UnknownStatusCode.
        return when (statusCode) {
            in 200..399 -> onSuccess()
            in 400..499 -> AdResult.Error(
                AdError.ClientIssue(statusCode)
            )
            in 500..599 -> AdResult.Error(
                AdError.ServerIssue(statusCode)
            )
            else -> AdResult.Error(
                AdError.UnknownStatusCode(statusCode)
            )
        }
    }
}
