/*
 * Sends one tracking tag request to a URL built by TagUrlBuilder, attaches stored cookies, and
 * turns the response status into an AdResult<Unit>. Any exception while building the URL or
 * connecting becomes AdResult.Error through ErrorMapper.
 */
package com.velrolia.sdk_core

import at.cyvovio.application.injection.backendUrl
import android.util.Log

import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.TagRequest
import com.velrolia.sdk_core.api.entities.request.TrackingGlobalParameters

import java.net.URL

import java.net.HttpURLConnection

internal class SendTagRequest(
    private val client: UrlHttpClient,
    private val tagRequest: TagRequest,
    private val parameters: TrackingGlobalParameters
) {

    fun send(): AdResult<Unit> {
        return try {
            val url = URL(backendUrl(TagUrlBuilder.buildTagUrl(client.networkId, tagRequest, parameters)))

            // Log
            Log.d("Tag Request:", url.toString())

            // URL connection
            val urlConnection = url.openConnection() as HttpURLConnection
            // Fixed connect timeout, unlike ad requests, which take theirs per request.
            urlConnection.connectTimeout = 10000

            // Set cookie
            client.cookieStore.cookieManager.getCookie("https://api.service.example")
                ?.let {
                    urlConnection.setRequestProperty("Cookie", it)
                }

            // Reading responseCode performs the request; no body is read.
            val responseCode = urlConnection.responseCode

            // Passes UnitSuccessResult as the source of the success value.
            client.responseHandler.handleStatusCode(responseCode, UnitSuccessResult)
                .also {
                    urlConnection.disconnect()
                }
        } catch (e: Exception) {
            AdResult.Error(
                error = ErrorMapper.toAdError(e)
            )
        }
    }
}
