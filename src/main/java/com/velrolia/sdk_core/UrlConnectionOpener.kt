/*
 * Holds one URL and opens a connection to it on each call.
 */
package com.velrolia.sdk_core

import java.net.URL
import java.net.URLConnection

internal class UrlConnectionOpener(private val url: URL) {
    fun openConnection() : URLConnection {
        return url.openConnection()
    }
}
