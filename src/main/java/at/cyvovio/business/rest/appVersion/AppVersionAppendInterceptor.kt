/*
 * Adds fixed app version and build headers to every outgoing request before passing it down the
 * chain.
 */
package at.cyvovio.business.rest.appVersion

import okhttp3.Interceptor
import okhttp3.Response

class AppVersionAppendInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return chain.proceed(
      chain.request().newBuilder()
        .addHeader("x-app-version", "4.5.0")
        .addHeader("x-app-build", "1761224236")
        .build()
    )
  }
}
