/*
 * Backs UserRepository with UserApi and keeps the latest fetched user in a MutableStateFlow that
 * starts at null. Only getUser emits a non-null user: it fetches the user, stores the user's id in
 * AppPreferences, then emits it. clearUser only resets the flow to null and touches neither
 * preferences nor the server. setUsername calls getUser after the update, so the flow picks up the
 * new name.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.dto.CleverPushSubscriptionDto
import at.cyvovio.business.model.data.SetUsernameRequest
import at.cyvovio.business.model.data.User
import at.cyvovio.business.rest.UserApi
import at.cyvovio.business.util.throwIfNotSuccessful
import at.cyvovio.storage.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserRepositoryImpl @Inject constructor(
    private val userApi: UserApi,
    private val appConnectivity: AppConnectivity,
    private val appPreferences: AppPreferences,
) : UserRepository {

    private val _user = MutableStateFlow<User?>(null)
    override val user: StateFlow<User?> = _user.asStateFlow()

    override suspend fun getUser(): User {
        return appConnectivity.resumeWhenConnected {
            val user = userApi.getUser()

            // The id is saved before the emit, so collectors reacting to the new user already find
            // the matching id in preferences.
            appPreferences.setUserId(user.id.toString())
            _user.emit(user)

            user
        }
    }

    override suspend fun deleteUser() {
        appConnectivity.resumeWhenConnected {
            userApi.deleteUser().throwIfNotSuccessful()
        }
    }

    override suspend fun clearUser() {
        _user.emit(null)
    }

    /**
     * This call runs directly, outside resumeWhenConnected.
     */
    override suspend fun syncCleverPushToUser(subscriptionId: String) {
        userApi.syncCleverPushToUser(CleverPushSubscriptionDto(subscriptionId))
    }

    override suspend fun setUsername(username: String) {
        appConnectivity.resumeWhenConnected {
            userApi.setUsername(SetUsernameRequest(username)).throwIfNotSuccessful()
            getUser()
        }
    }
}
