/*
 * Checks reachability by sending a request on the IO dispatcher to the URL that backendUrl returns
 * and treating any 2xx status as online; an IOException is logged and yields false.
 */
package at.cyvovio.application.connectivity

import at.cyvovio.application.injection.backendUrl
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class GoogleConnectivityStatus @Inject constructor() : ConnectivityStatus {
    override suspend fun isOnline(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val url = URL(backendUrl("https://www.google.com"))
                val urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.setRequestProperty("User-Agent", "ConnectionTest")
                urlConnection.setRequestProperty("Connection", "close")
                // Only the 3.5 s connect timeout is set here; reading the status code uses no
                // explicit read timeout.
                urlConnection.connectTimeout = 3500
                urlConnection.connect()
                val statusCode = urlConnection.responseCode
                // For example, 200 or 204 gives true, while 404 or 503 gives false.
                return@withContext statusCode in 200..299
            } catch (e: IOException) {
                Timber.e(e, "Error checking internet connection")
            }

            false
        }
    }
}
