/*
 * Downloads style.css as a raw body; without @Streaming, Retrofit reads the whole body into memory
 * before returning.
 */
package at.cyvovio.business.rest

import okhttp3.ResponseBody
import retrofit2.http.GET

interface StyleApi {
    @GET(value = "style.css")
    suspend fun getStyleCss(): ResponseBody
}
