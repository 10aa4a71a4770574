/*
 * Runs a call through ResponseHandler with allowEmptyBody false, so a success with no body becomes
 * EmptyResponseBodyErrorRemote.
 */
package com.ixsafen.blazesdk.networking.response_handlers

import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse

/** Runs a call of the SDK's API and turns its outcome into an [InternalResponse]. */
internal object SafeApiCaller {
    suspend fun safeApiCall(call: suspend () -> retrofit2.Response<*>?): InternalResponse =
        ResponseHandler(false, call).parseResponse()
}
