/*
 * Sends the device's current Firebase push token to the backend, but only for a logged-in user and
 * only when the token differs from the last reported one. invoke runs on the IO dispatcher. It
 * returns true only after the token was fetched, sent and then recorded as reported. Every failure
 * is logged and returns false.
 */
package at.cyvovio.business.usecases

import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.DeviceRepository
import at.cyvovio.storage.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@Singleton
class ReportOrStorePushTokenUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val preferences: AppPreferences,
    private val firebaseMessaging: FirebaseMessaging,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {

        // Returning here skips the Firebase fetch entirely, so nothing is sent or recorded while
        // logged out.
        if (!authRepository.isLoggedIn()) {
            return@withContext false
        }

        val token: String?

        try {
            token = firebaseMessaging.token.await()
        } catch (e: Throwable) {
            Timber.e(e, "Error while trying to fetch push-token from firebase")
            return@withContext false
        }

        // Nothing to do if this token was already reported
        if (token == preferences.reportedPushToken) {
            return@withContext false
        }

        try {
            Timber.d("Sending push token $token to backend.")
            deviceRepository.sendPushToken(token)
        } catch (e: Throwable) {
            Timber.e(e, "Error while reporting push-token to backend.")
            return@withContext false
        }

        try {
            // This runs only after sendPushToken succeeded, so a failed send never marks the token
            // as reported here.
            deviceRepository.setReportedPushToken(token)
        } catch (e: Throwable) {
            Timber.e(e, "Error while reporting push-token to backend.")
            return@withContext false
        }

        return@withContext true
    }
}
