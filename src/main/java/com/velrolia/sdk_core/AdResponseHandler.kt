/*
 * Turns an HttpURLConnection response into an AdResult holding the parsed AdResponse and the raw
 * JSON text. StatusCodeHandler gates the work on the status code. Inside its success lambda the
 * content type is checked, the body is read and decoded as UTF-8, and AdResponse.fromJson parses
 * it. Each failed step returns early from the lambda with its error. Any exception thrown along
 * the way, including from reading the status or the stream, is converted by ErrorMapper.
 */
package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import java.net.HttpURLConnection

internal class AdResponseHandler(
    adStatusCodeHandler: StatusCodeHandler
) {

    fun handleConnection(connection: HttpURLConnection): AdResult<AdResponseBundle> {
        return try {
            val statusCode = connection.responseCode
            val contentType = connection.contentType
            val url = connection.url.toString()

            StatusCodeHandler.handleStatusCode(statusCode) {
                // Check if the response contains expected content type
                val expectedContentType = arrayOf("application/json", "text/json")
                when {
                    // Only the media type counts; parameters are dropped, so "application/json;
                    // charset=utf-8" becomes "application/json" and passes.
                    expectedContentType.contains(contentType.substringBefore(';').trim()) -> AdResult.Success(Unit)
                    // An empty type or any other text type such as "text/html" is reported as no
                    // banner found rather than as a bad content type.
                    contentType.isEmpty() or contentType.startsWith("text/") -> {
                        Log.e("AdResponseHandler", "The server failed to return a banner with the specified targeting criteria. URL: $url")

                        AdResult.Error<Unit>(AdError.BannerNotFound)
                    }
                    else -> {
                        Log.e("AdResponseHandler", "The server responded with an invalid ContentType: $contentType. Valid ContentType values: ${expectedContentType.joinToString()}")

                        AdResult.Error<Unit>(AdError.InvalidContentType)
                    }
                }.onFailure {
                    return@handleStatusCode AdResult.Error(it)
                }

                // The body is read only after the status and content type have passed.
                val responseBytes = connection.inputStream.readBytes()
                val decodedResponseBody = decodeBody(responseBytes, url)

                decodedResponseBody.onFailure {
                    return@handleStatusCode AdResult.Error(it)
                }

                // On a non-empty body this returns from inside let, so the code after it runs only
                // when there is no decoded string.
                decodedResponseBody.getOrNull()?.let { response ->
                    return@handleStatusCode try {
                        val decodedResponse = AdResponse.fromJson(response)
                        Log.d("Response:", decodedResponse.toString())
                        AdResult.Success(
                            AdResponseBundle(
                                adResponse = decodedResponse,
                                jsonString = response
                            )
                        )
                    } catch (e: Exception) {
                        Log.e("AdResponseHandler", "Decoding exception: ${e.message}")
                        AdResult.Error(AdError.Decoding(e))
                    }
                }

                // Fallback error: the decode error if there is one, otherwise AdIsNotLoaded.
                return@handleStatusCode AdResult.Error(
                    decodedResponseBody.adErrorOrNull() ?: AdError.AdIsNotLoaded
                )
            }
        } catch (e: Exception) {
            AdResult.Error(ErrorMapper.toAdError(e))
        }
    }

    private fun decodeBody(bytes: ByteArray, url: String): AdResult<String> {
        val string = bytes.toString(Charsets.UTF_8)

        // Only a zero-length body is rejected; whitespace-only text goes on to the JSON parser.
        if (string.isEmpty()) {
            val exception = Exception("Response from the server is empty. Most likely bad request URL: $url")

            exception.message?.let { Log.e("AdResponseHandler", it) }

            return AdResult.Error(AdError.Decoding(exception))
        }

        return AdResult.Success(string)
    }
}
