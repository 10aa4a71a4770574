/*
 * OkHttp interceptor that adds ApiKey as a query parameter unless the URL already has one. It then
 * sets three identity headers and passes the request on. header() replaces any existing value, and
 * a missing identity value is sent as an empty string.
 */
package com.ixsafen.blazesdk.networking.interceptors

import com.ixsafen.blazesdk.analytics.AnalyticsIdProvider
import com.ixsafen.blazesdk.shared.BlazeSDK
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the API key and the app's identity to every request of the SDK. */
internal class RequestHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .apply { if (request.url.queryParameter("ApiKey") == null) addQueryParameter("ApiKey", BlazeSDK.apiKey) }
            .build()
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .header("X-Blaze-Package", AnalyticsIdProvider.packageId.orEmpty())
                .header("X-Blaze-App-Version", AnalyticsIdProvider.versionName.orEmpty())
                .header("X-Blaze-Device-Type", AnalyticsIdProvider.deviceType.orEmpty())
                .build(),
        )
    }
}
