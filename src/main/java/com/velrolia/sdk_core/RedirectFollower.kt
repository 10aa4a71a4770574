package com.velrolia.sdk_core

import java.io.IOException
import java.net.HttpURLConnection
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

        while (true) {
            // Anything that is not a web URL is the final target
            if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
                return currentUrl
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

            // Any non-3xx ends the loop; the loop has no hop limit, so a redirect cycle never
            // ends.
            if (responseCode !in 300..399) {
                break
            }
            val location = headerFields["Location"]?.firstOrNull()
                ?: throw IOException("Redirect location is null")
            currentUrl = location
        }

        // Only a final 2xx counts as success; a 4xx or 5xx throws.
        if (responseCode !in 200..299) {
            throw IOException("HTTP Error: $responseCode")
        }

        return currentUrl
    }
}
