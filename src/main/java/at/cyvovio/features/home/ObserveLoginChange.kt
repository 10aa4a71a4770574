/*
 * Records the login flag, reloads home data, then clears the user on logout.
 */
package at.cyvovio.features.home

import kotlinx.coroutines.flow.update

internal suspend fun observeLoginChange(isLoggedIn: Boolean, viewModel: HomeViewModel) {
    viewModel._uiState.update {
        it.copy(isLoggedIn = isLoggedIn)
    }
    viewModel.fetchData()
    // The user is cleared only after fetchData returns.
    if (isLoggedIn.not()) {
        viewModel._uiState.update {
            it.copy(user = null)
        }
    }
}
