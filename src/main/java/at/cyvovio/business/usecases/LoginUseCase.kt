/*
 * Completes a login from an authorization response Intent inside
 * appConnectivity.resumeWhenConnected. AuthManager turns the Intent into a token, which is placed
 * in memory first, then any stored CleverPush subscription id is synced to the user, and only
 * after that is the token persisted with setToken.
 */
package at.cyvovio.business.usecases

import android.content.Intent
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.storage.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LoginUseCase @Inject constructor(
    private val appPreferences: AppPreferences,
    private val appConnectivity: AppConnectivity,
    private val authManager: AuthManager,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(intent: Intent) {
        appConnectivity.resumeWhenConnected {
            val token = authManager.handleAuthorizationResponse(intent)
            appPreferences.setTokenInMemory(token)

            val subscriptionId = appPreferences.getCleverPushSubscriptionId()
            if (subscriptionId != null) {
                try {
                    userRepository.syncCleverPushToUser(subscriptionId)
                    // The id is cleared only after a successful sync, so a failed sync is logged
                    // and the id stays stored for a later login.
                    appPreferences.setCleverPushSubscriptionId(null)
                } catch (error: Throwable) {
                    Timber.e(error, "Error while syncing stored CleverPush subscription to user")
                }
            }

            appPreferences.setToken(token)
        }
    }
}
