/*
 * Posts each measurement event as a JSON body on one background thread, so events leave in the
 * order given and send returns at once. The URL is first passed through backendUrl. A reply
 * outside 200 to 299 is logged with its status, and any exception is logged with its message; in
 * both cases the event is lost.
 */
package de.daltalix.lib.iomb

import android.util.Log
import at.cyvovio.application.injection.backendUrl
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Posts measurement events, one after another, on a background thread; a failed post is logged
 * and the event dropped.
 */
internal object EventSender {
    private val executor = Executors.newSingleThreadExecutor()

    fun send(url: String, event: JSONObject) {
        executor.execute {
            try {
                val connection = URL(backendUrl(url)).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(event.toString().toByteArray()) }
                // Reading responseCode is what waits for the server's reply.
                if (connection.responseCode !in 200..299) Log.e("IOMB", "Event refused: ${connection.responseCode}")
                connection.disconnect()
            } catch (e: Exception) {
                Log.e("IOMB", "Event not sent: ${e.message}")
            }
        }
    }
}
