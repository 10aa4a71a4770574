package com.velrolia.sdk_core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads images over HTTP(S), stores the raw bytes in the [ResourceCache] and decodes them
 * into android [Bitmap]s.
 *
 * @property url The remote HTTP(S) URL pointing to the image resource to download.
 * @property client HTTP client providing the connect timeout and the stream reading.
 */
internal class ImageDownloader(
    private val url: String,
    private val client: UrlHttpClient
) {

    /**
     * Downloads the image at [url] and returns it as android [Bitmap].
     *
     * The method performs all work synchronously on the calling thread, so it has to be
     * executed from a background coroutine, never from the main thread.
     *
     * @return [AdResult.Success] containing the decoded [Bitmap] on success, or
     * [AdResult.Error] wrapping the mapped error on failure.
     */
    fun download(): AdResult<Bitmap> {
        var conn: HttpURLConnection? = null
        var input: BufferedInputStream? = null
        try{
            conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // Only the connect timeout is set; reading the stream uses the connection's default
            // read timeout.
            conn.connectTimeout = client.connectTimeoutMs

            input = BufferedInputStream(conn.inputStream)
            val bytes = client.readStream(input)
            (ResourceCache.instance?.let {
                AdResult.Success(it)
            } ?: AdResult.Error(AdError.Configuration))
                .get(
                    successHandler = {
                        it.put(url, bytes)
                    }
                )

            // decodeByteArray returns null for bytes that are not a decodable image, and that null
            // is reported as a decoding error.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: return AdResult.Error(AdError.Decoding(Exception("Image bytes could not be decoded")))

            return AdResult.Success(bitmap)
        } catch (exception: Exception) {
            return AdResult.Error(ErrorMapper.toAdError(exception))
        } finally {
            // Stream and connection are released on both success and failure.
            input?.close()
            conn?.disconnect()
        }
    }
}
