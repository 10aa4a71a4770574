/*
 * Performs the SDK's HTTP calls: sendRequest issues a GET to a URL with the shared cookie, saves
 * any returned cookies and maps the status through StatusCodeHandler, while fetchAd passes ad
 * requests to SendAdRequest on the IO dispatcher. The status handler and cookie store are fields
 * that other request classes read from this client.
 */
package com.velrolia.sdk_core

import android.util.Log
import android.webkit.CookieManager
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.request.AdRequestGlobalParameters
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UrlHttpClient constructor(
    val networkId: String,
    val adRequestGlobalParameters: AdRequestGlobalParameters,
) : AdCallback {

    val ioDispatcher = Dispatchers.IO
    val responseHandler = StatusCodeHandler
    val callHandler = AdResponseHandler(responseHandler)

    val cookieStore = AdCookieContext(CookieManager.getInstance())
    val connectTimeoutMs = 10_000

    /**
     * Copies the stream in 8 KB chunks until read returns -1. An empty stream gives an empty
     * array, and the stream is left open for the caller.
     */
    fun readStream(stream: BufferedInputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        var bytesRead = 0
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }

        byteArrayOutputStream.flush()
        return byteArrayOutputStream.toByteArray()
    }

    suspend fun sendRequest(url: String) = try {
        val requestUrl = URL(url)
        // Opening the connection and the blocking responseCode read run on the IO dispatcher.
        val connection = withContext(ioDispatcher) {
            (requestUrl.openConnection() as HttpURLConnection).apply {
                connectTimeout = 10_000
                cookieStore.cookieManager.getCookie("https://sdk.ads.example")?.let {
                    setRequestProperty("Cookie", it)
                }
                // Reading responseCode here sends the request on the IO thread, so the later read
                // returns the cached code.
                Log.i("HttpClient", "notifyEvent: event notified, return code is $responseCode")
            }
        }
        try {
            responseHandler.handleStatusCode(connection.responseCode) { AdResult.Success(Unit) }
        } finally {
            // This runs in finally so that cookies from the response are saved whether the status
            // maps to success or to an error.
            cookieStore.storeCookies(connection)
            connection.disconnect()
        }
    } catch (e: Exception) {
        AdResult.Error(ErrorMapper.toAdError(e))
    }

    /**
     * Sends the ad request on the IO dispatcher and returns the parsed response.
     */
    suspend fun fetchAd(adRequest: AdRequest, rendererNames: List<String>): AdResult<AdResponseBundle> =
        withContext(ioDispatcher) { SendAdRequest(adRequest, rendererNames, this@UrlHttpClient).send() }
}
