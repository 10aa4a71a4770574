/*
 * Builds one ad request URL from an AdRequest merged with the client's global parameters. It sends
 * the request over HttpURLConnection with stored cookies and returns the result from the client's
 * call handler. The path picks either a content-unit or a learning-tag endpoint, and the shared
 * query parameters follow. Response cookies are stored and the connection is closed even when
 * handling throws.
 */
package com.velrolia.sdk_core

import at.cyvovio.application.injection.backendUrl
import android.net.Uri
import android.util.Log

import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle

import java.net.URL

import java.net.HttpURLConnection

internal class SendAdRequest(
    private val adRequest: AdRequest,
    private val rendererNames: List<String>,
    private val client: UrlHttpClient
) {

    /**
     * Does blocking network I/O on the calling thread.
     */
    fun send(): AdResult<AdResponseBundle> {
        val networkId = client.networkId
        val global = client.adRequestGlobalParameters

        // The native image renderer is not announced to the server
        val rendererNamesString = rendererNames.filter { it != "nativeimg" }.joinToString(",")
        // A non-null request value wins; null falls back to the global setting.
        val shbEnabled = adRequest.isSHBEnabled ?: global.isSHBEnabled
        val dsa = adRequest.dsa ?: global.dsa
        val adTypes = AdFormats.adTypes.joinToString(",")
        // {a=1, b=2} becomes a(1)b(2); null when the request has no learning tag.
        val learningTag = adRequest.learningTag?.map { "${it.key}(${it.value})" }?.joinToString("")

        // URL
        val builder = Uri.Builder()
            .scheme("https")
            .authority("api.service.example")
            .appendPath(networkId)
        // A content unit takes precedence over a learning tag; with neither, the path is only the
        // network id.
        if (adRequest.contentUnit != null) {
            builder.appendPath("banner")
                .appendQueryParameterIfNotNull("shb", shbEnabled)
                .appendQueryParameter("sid", adRequest.contentUnit)
        } else if (learningTag != null) {
            builder.appendPath("lt")
                .appendQueryParameterIfNotNull("shb", shbEnabled)
                .appendQueryParameter("nw", networkId)
                .appendQueryParameter("lt", learningTag)
        }
        val parametersBuilder = builder.appendQueryParameter("wpt", "X")
            .appendQueryParameter("prf[_sdk_adtype]", adTypes)
            .appendQueryParameterIfNotNull("prf[_sdk_customnative_adrenderer]", rendererNamesString)
            .appendQueryParameterIfNotNull("wi", adRequest.window?.toString())
        // Profile keys pass through KeyPrefixFormatter before being appended.
        adRequest.profiles?.forEach { (key, value) ->
            parametersBuilder.appendQueryParameter(KeyPrefixFormatter(key), value)
        }
        // Each keyword adds another kw parameter, so kw can repeat.
        adRequest.keywords?.forEach { keyword ->
            parametersBuilder.appendQueryParameter("kw", keyword)
        }
        val dsaBuilder = parametersBuilder
            .appendQueryParameterIfNotNull("gdpr_pd", adRequest.gdprPd)
            .appendQueryParameterIfNotNull("kid", adRequest.campaignId)
            .appendQueryParameterIfNotNull("bid", adRequest.bannerId)
        // DSA settings are sent as enum ordinals, so the first constant is sent as 0.
        dsa?.required?.let {
            dsaBuilder.appendQueryParameter("dsarequired", it.ordinal.toString())
        }
        dsa?.pubRender?.let {
            dsaBuilder.appendQueryParameter("dsapubrender", it.ordinal.toString())
        }
        dsa?.dataToPubs?.let {
            dsaBuilder.appendQueryParameter("dsadatatopubs", it.ordinal.toString())
        }
        val globalBuilder = dsaBuilder.appendQueryParameterIfNotNull("ipt", global.isIpIdentified)
        global.cookiesAccess?.let {
            globalBuilder.appendQueryParameter("no_cookies", it.ordinal.toString())
        }
        // Global parameters are appended last, after all request-specific ones.
        val urlString = globalBuilder.appendGlobalParams(global).build().toString()
        // The log below shows the string before backendUrl is applied.
        val url = URL(backendUrl(urlString))

        // Log
        Log.d("Ad Request:", urlString)

        // URL connection
        val urlConnection = url.openConnection() as HttpURLConnection
        // Seconds become milliseconds, so 5u gives 5000; without a value the timeout is 10000 ms.
        urlConnection.connectTimeout = adRequest.timeoutAfterSeconds?.let { (it * 1000u).toInt() } ?: 10000

        // Set cookie
        client.cookieStore.cookieManager.getCookie("https://api.service.example")
            ?.let {
                // Cookies stored for the API host go out with the request.
                urlConnection.setRequestProperty("Cookie", it)
            }

        try {
            return client.callHandler.handleConnection(urlConnection)
        } finally {
            // Runs on success and on exception, so cookies are saved before disconnecting.
            client.cookieStore.storeCookies(urlConnection)
            urlConnection.disconnect()
        }
    }
}
