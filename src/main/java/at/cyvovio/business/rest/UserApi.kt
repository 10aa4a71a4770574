/*
 * Manages the current user's profile: it reads the profile, sets the username, deletes the account
 * and registers a CleverPush subscription. getUser throws on a failed request, while the three
 * Response<Unit> calls report HTTP errors only through the Response, which callers must check.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.dto.CleverPushSubscriptionDto
import at.cyvovio.business.model.data.SetUsernameRequest
import at.cyvovio.business.model.data.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

    @PUT(value = "me/username")
    suspend fun setUsername(@Body request: SetUsernameRequest): Response<Unit>

    @GET(value = "me/profile")
    suspend fun getUser(): User

    @DELETE(value = "me/profile")
    suspend fun deleteUser(): Response<Unit>

    @POST(value = "me/cleverpush")
    suspend fun syncCleverPushToUser(@Body subscription: CleverPushSubscriptionDto): Response<Unit>

    companion object {
        private const val BASE_URL = "me"
    }
}
