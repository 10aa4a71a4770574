/*
 * Sends a single tracking call: it builds the tracking URL from the request and the global
 * parameters, attaches the client's stored cookie, and maps the HTTP status or any thrown
 * exception to an AdResult.
 */
package com.velrolia.sdk_core

import at.cyvovio.application.injection.backendUrl
import android.util.Log
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.TrackingGlobalParameters
import com.velrolia.sdk_core.api.entities.request.TrackingRequest
import java.net.URL
import java.net.HttpURLConnection

internal class SendTrackingRequest(
    private val request: TrackingRequest,
    private val parameters: TrackingGlobalParameters,
    private val client: UrlHttpClient
) {

    /**
     * Any exception, including a URL that is not HTTP(S) failing the cast, becomes an AdResult.Error instead
     * of propagating.
     */
    suspend fun send(): AdResult<Unit> = try {
        val url = URL(backendUrl(TagUrlBuilder.buildTrackingUrl(request, parameters)))
        Log.d("Tracking Request:", url.toString())
        // This block only configures the connection; the request itself goes out when responseCode
        // is read below.
        val connection = (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            // Only the cookie for the fixed SDK host is attached, and when none is stored the
            // Cookie header is left out.
            client.cookieStore.cookieManager.getCookie("https://sdk.ads.example")
                ?.let {
                    setRequestProperty("Cookie", it)
                }
        }

        client.responseHandler.handleStatusCode(connection.responseCode) { AdResult.Success(Unit) }.also {
            connection.disconnect()
        }
    } catch (e: Exception) {
        AdResult.Error(ErrorMapper.toAdError(e))
    }

}
