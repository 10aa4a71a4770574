package com.velrolia.sdk_core

import at.cyvovio.application.injection.backendUrl
import com.velrolia.sdk_core.api.entities.exception.AdResult
import java.net.URL
import java.net.HttpURLConnection

/**
 * Checks the reachability of the ad server with a single HTTPS request.
 *
 * @property client Shared HTTP client whose cookie store supplies and stores the ad server cookies.
 * @property timeoutSeconds Connect timeout in seconds.
 */
internal class AdServerPing(
    private val client: UrlHttpClient,
    private val timeoutSeconds: UInt
) {
    /**
     * Sends an HTTPS request to the ad server, forwarding stored cookies, and evaluates the
     * response code. The success callback stores the cookies of the response.
     */
    fun ping(): AdResult<Unit> {
        return try {

            val cookieManager = client.cookieStore.cookieManager
            // Cookies are switched on before the request so the response cookies can be stored
            // afterwards.
            if(!cookieManager.acceptCookie()) {
                cookieManager.setAcceptCookie(true)
            }

            val url = URL(backendUrl("https://adserver.example/1/i?raw=1%27"))
            val connection = url.openConnection() as HttpURLConnection

            // Seconds are converted to milliseconds, for example 5 becomes 5000; a product above
            // Int.MAX_VALUE turns negative after toInt, which makes connectTimeout throw.
            connection.connectTimeout = (timeoutSeconds * 1000u).toInt()

            if(client.cookieStore.cookieManager.hasCookies()) {
                val cookies = client.cookieStore.cookieManager.getCookie("https://adserver.example")
                if(cookies != null) {
                    connection.setRequestProperty("Cookie", cookies)
                }
            }

            // triggers actual connection attempt
            val statusCode = connection.responseCode

            // Cookies are stored only when the status code is accepted by the handler.
            return client.responseHandler.handleStatusCode(statusCode) {
                client.cookieStore.storeCookies(connection)

                AdResult.Success(Unit)
            }.also {
                // The connection is closed only on this path; an exception before this point skips
                // disconnect.
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Any failure, including a timeout, is turned into an AdResult error instead of
            // propagating.
            AdResult.Error(ErrorMapper.toAdError(e))
        }
    }
}
