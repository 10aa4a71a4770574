/*
 * Turns a suspending Retrofit call into a single InternalResponse; the only exception it lets
 * escape is cancellation. parseResponse first runs the call and maps each kind of thrown exception
 * to a failure. It then maps a null response, a successful status, or each error status.
 * SafeApiCaller and the companion's safeApiCall are shortcuts that build a handler with
 * allowEmptyBody false.
 */
package com.ixsafen.blazesdk.networking.response_handlers

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.models.internal_response.BadRequestHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ConflictHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.EmptyResponseBodyErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ForbiddenHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.HttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import com.ixsafen.blazesdk.utils.models.internal_response.NetworkErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.NotFoundHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.NullResponseErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ParsingErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ServerHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.ServiceUnavailableHttpErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.TimeoutErrorRemote
import com.ixsafen.blazesdk.utils.models.internal_response.UnauthorizedHttpErrorRemote
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Maps the outcome of [call]: a body becomes [ContentListResponse], an empty body is an error
 * unless [allowEmptyBody], an error status maps to its failure type, and a thrown exception to a
 * network, timeout or parsing failure.
 */
internal class ResponseHandler(
    private val allowEmptyBody: Boolean,
    private val call: suspend () -> Response<*>?,
) {
    suspend fun parseResponse(): InternalResponse {
        // The order of the catch clauses matters. SocketTimeoutException is an IOException, so it
        // must come before the IOException clause, or timeouts would be reported as network
        // errors. A null result from call becomes NullResponseErrorRemote.
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            return TimeoutErrorRemote(e.message, e)
        } catch (e: JsonParseException) {
            return ParsingErrorRemote(message = e.message, cause = e)
        } catch (e: IOException) {
            return NetworkErrorRemote(e.message, e)
        } catch (e: Exception) {
            // Exceptions that match none of the clauses above also go to the global catcher before
            // being reported as network errors.
            BlazeSDK.globalThrowableCatcher(e, null)
            return NetworkErrorRemote(e.message, e)
        } ?: return NullResponseErrorRemote(message = "No API client")

        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body()
            return when {
                body != null -> ContentListResponse(body)
                // Endpoints returning Response<Unit> can succeed with a null body; with
                // allowEmptyBody set, Unit stands in as the content.
                allowEmptyBody -> ContentListResponse(Unit)
                else -> EmptyResponseBodyErrorRemote(code, "Empty body")
            }
        }
        // string() reads the error body stream once. A blank or missing error body falls back to
        // the HTTP reason phrase.
        val message = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
        return when (code) {
            400 -> BadRequestHttpErrorRemote(code, message)
            401 -> UnauthorizedHttpErrorRemote(code, message)
            403 -> ForbiddenHttpErrorRemote(code, message)
            404 -> NotFoundHttpErrorRemote(code, message)
            409 -> ConflictHttpErrorRemote(code, message)
            // when tries its branches in order, so 503 must precede the 500..599 range or the
            // range would take it. Example: 503 gives ServiceUnavailable, 502 gives
            // ServerHttpErrorRemote, and 429 gives HttpErrorRemote.
            503 -> ServiceUnavailableHttpErrorRemote(code, message)
            in 500..599 -> ServerHttpErrorRemote(code, message)
            else -> HttpErrorRemote(code, message)
        }
    }

    companion object {
        suspend fun safeApiCall(call: suspend () -> Response<*>?): InternalResponse =
            SafeApiCaller.safeApiCall(call)
    }
}
