/*
 * Logs the user out inside appConnectivity.resumeWhenConnected by wiping local state in a fixed
 * order: preferences first, then favorites, likes and dislikes, the stored user, and finally the
 * CleverPush subscription data for the application context. There is no error handling, so an
 * exception in one step skips every step after it.
 */
package at.cyvovio.business.usecases

import android.content.Context
import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.storage.AppPreferences
import com.cleverpush.CleverPush
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutUseCase @Inject constructor(
    private val appPreferences: AppPreferences,
    private val appConnectivity: AppConnectivity,
    private val favoritesRepository: FavoritesRepository,
    private val likeRepository: LikeRepository,
    private val userRepository: UserRepository,
    @ApplicationContext private val context: Context
) {

    suspend operator fun invoke() {
        appConnectivity.resumeWhenConnected {
            appPreferences.clear()
            favoritesRepository.clearFavorites()
            likeRepository.clearAllLikesDislikes()
            userRepository.clearUser()
            CleverPush.getInstance(context).clearSubscriptionData()
        }
    }
}
