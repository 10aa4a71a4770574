/*
 * Declares user operations and exposes the current user as a nullable StateFlow that getUser calls
 * keep up to date.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.User
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {

    /** auto-sync from the server with [getUser] call */
    val user: StateFlow<User?>

    suspend fun getUser(): User
    suspend fun deleteUser()
    suspend fun clearUser()
    suspend fun syncCleverPushToUser(subscriptionId: String)
    suspend fun setUsername(username: String)
}
