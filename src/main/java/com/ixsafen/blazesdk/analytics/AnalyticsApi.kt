/*
 * Posts stored JSON events as one array; the Response lets callers check HTTP success without
 * catching errors.
 */
package com.ixsafen.blazesdk.analytics

import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The audit server that receives analytics events in batches. */
interface AnalyticsApi {
    @POST("v1/events")
    suspend fun sendEvents(@Body events: List<@JvmSuppressWildcards JsonElement>): Response<Unit>
}
