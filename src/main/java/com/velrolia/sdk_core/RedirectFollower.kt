package com.velrolia.sdk_core

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

internal class RedirectFollower(
    private val urlString: String,
    private val connector: ConnectorHolder
) {
    /**
     * Follows redirects by hand, one hop at a time, and returns the final URL or the first non-web
     * URL met.
     */
    @Throws(IOException::class)
    fun follow(): String {
        var currentUrl = urlString
        var responseCode = 0
        var headerFields = emptyMap<String, List<String>>()
        val visitedUrls = mutableSetOf<String>()

        while (true) {
            // Anything that is not a web URL is the final target
            if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
                return currentUrl
            }
            if (!visitedUrls.add(currentUrl)) {
                throw IOException("Redirect loop detected")
            }
            val connection = URL(currentUrl).openConnection() as HttpURLConnection
            // Automatic following is off so each Location can be checked and non-web schemes
            // caught.
            connection.instanceFollowRedirects = false // Disable automatic redirect following
            connection.connectTimeout = 3000
            connection.readTimeout = 3000

            try {
                connection.connect()
                responseCode = connection.responseCode
                headerFields = connection.headerFields

                val requestString = connection.url.toString()
            } finally {
                connection.disconnect()
            }

            // Any non-3xx ends the loop; a URL met twice throws, so a redirect cycle ends.
            if (responseCode !in 300..399) {
                break
            }
            val location = headerFields["Location"]?.firstOrNull()
                ?: throw IOException("Redirect location is null")
            // A relative Location is resolved against the current URL; one whose scheme URL has no
            // handler for (an app deep link) stays as it is and is returned as the final target.
            currentUrl = try {
                URL(URL(currentUrl), location).toString()
            } catch (e: MalformedURLException) {
                location
            }
        }

        // Only a final 2xx counts as success; a 4xx or 5xx throws.
        if (responseCode !in 200..299) {
            throw IOException("HTTP Error: $responseCode")
        }

        return currentUrl
    }
}
