/*
 * Attaches the stored id token to each outgoing request when one exists, reading it synchronously
 * from preferences before the call proceeds. A decode failure clears the stored token and sends
 * the request without a token. IO errors propagate to OkHttp. Any other failure becomes a
 * synthetic 500 response instead of an exception.
 */
package at.cyvovio.business.rest.token

import at.cyvovio.extensions.withIdToken
import at.cyvovio.storage.AppPreferences

import com.auth0.android.jwt.DecodeException

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

class TokenAppendInterceptor @Inject constructor(
    private val appPreferences: AppPreferences
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read outside the try block, so a failure while loading the token is not caught by the
        // handlers below.
        val idToken = runBlocking { appPreferences.getToken()?.idToken }
        try {
            val oldRequest: Request = chain.request()
            if (!idToken.isNullOrEmpty()) {
                Timber.d("Proceeding authenticated request with id token.")
                return chain.proceed(oldRequest.withIdToken(idToken))
            }
            Timber.w("No id token found, proceeding authenticated request without token.")
            return chain.proceed(oldRequest)
        } catch (e: DecodeException) {
            Timber.e(e, "JWT token is corrupted, clearing invalid token.")
            runBlocking { appPreferences.setToken(null) }
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error while intercepting request")
            return Response.Builder()
                .code(500)
                .message("Error while intercepting request: ${e.message}")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .body("".toResponseBody("text/plain".toMediaType()))
                .build()
        }
    }
}
