/*
 * Stores the given user in the UI state and reloads home data only when a user is present.
 */
package at.cyvovio.features.home

import at.cyvovio.business.model.data.User

internal suspend fun observeUserChange(user: User?, viewModel: HomeViewModel) {
    viewModel._uiState.value = viewModel.uiState.value.copy(user = user)
    if (user != null) {
        viewModel.fetchData()
    }
}
