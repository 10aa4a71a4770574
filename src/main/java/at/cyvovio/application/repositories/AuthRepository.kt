package at.cyvovio.application.repositories

import kotlinx.coroutines.flow.Flow

/**
 * Authentication state is derived from stored tokens, both as a stream and as a one-off check.
 */
interface AuthRepository {
    /**
     * Returns a [Flow] that emits true if the user is logged in, false otherwise. The [Flow] reacts
     * to changes in the user's authentication state.
     */
    val loggedInAsFlow: Flow<Boolean>

    /**
     * Checks if the user is currently logged in. This method provides an
     * immediate snapshot of the user's authentication state.
     */
    fun isLoggedIn(): Boolean
}
