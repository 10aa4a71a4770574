/*
 * Works out login state from the token stored in AppPreferences, both as a snapshot and as a
 * stream. A token counts as valid only when its idToken is non-null and non-empty and its
 * refreshToken is non-empty.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.Token
import at.cyvovio.storage.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AuthRepositoryImpl @Inject constructor(private val appPreferences: AppPreferences) :
    AuthRepository {

    /**
     * Each read of this getter builds a new flow. distinctUntilChanged means a token refresh that
     * stays valid emits true only once.
     */
    override val loggedInAsFlow: Flow<Boolean>
        get() = appPreferences.getTokenAsFlow()
            .map { token -> isTokenValid(token = token) }
            .distinctUntilChanged()

    override fun isLoggedIn(): Boolean {
        return isTokenValid(token = appPreferences.getToken())
    }

    /**
     * For example, a null token gives false, and idToken "abc" with an empty refreshToken also
     * gives false.
     */
    private fun isTokenValid(token: Token?): Boolean =
        token?.let { it.idToken?.isNotEmpty() == true && it.refreshToken.isNotEmpty() } ?: false
}
