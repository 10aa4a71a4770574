/*
 * Retrofit interface whose two calls share one relative endpoint path: a paged GET that lists
 * sessions and a POST that reports one session's data.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.UserSession
import at.cyvovio.business.model.dto.generated.UserSessionDataDto
import at.cyvovio.util.Page
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserSessionApi {

    /**
     * Each sort entry becomes its own sort query parameter, and the empty default sends none.
     */
    @GET(BASE_URL)
    suspend fun getSessions(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: List<String> = emptyList(),
    ): Page<UserSession>

    @POST(BASE_URL)
    suspend fun reportUserSession(
        @Header("x-device-id") deviceId: String,
        @Body data: UserSessionDataDto
    ): Response<Unit>

    companion object {
        private const val BASE_URL = "api/app/user-session"
    }
}
