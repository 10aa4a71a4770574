/*
 * Checks server health; only the HTTP status of the returned Response matters, because the body is
 * discarded.
 */
package at.cyvovio.business.rest

import retrofit2.Response
import retrofit2.http.GET

interface HealthApi {
    @GET("api/public/stats/health")
    suspend fun getHealth(): Response<Unit>
}
