/*
 * Copies every Set-Cookie header from an HTTP response into Android's cookie store under one fixed
 * ad-server URL, then flushes the store.
 */
package com.velrolia.sdk_core

import android.webkit.CookieManager
import java.net.HttpURLConnection

internal class AdCookieContext(val cookieManager: CookieManager) {
    fun storeCookies(connection: HttpURLConnection) {
        val responseCookie = connection.headerFields["Set-Cookie"]
        if (responseCookie != null) {
            responseCookie.forEach { cookieManager.setCookie("https://sdk.adserver.example", it) }
            cookieManager.flush()
        }
    }
}
