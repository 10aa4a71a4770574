/*
 * Shows a username dialog as a medium-priority popup. It connects a keyed ViewModel's state and
 * events to the stateless content composable, and closes the popup once a save is reported.
 */
package at.cyvovio.ui.manager.popup.view.account.username

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup

data class SetUsernamePopup(
    private val onUsernameSet: () -> Unit = {}
) : AppPopup(priority = AppPriority.MEDIUM) {
    @Composable
    override fun PopupContent(navController: NavController) {
        // The key is this popup's hashCode, which for this data class comes from onUsernameSet, so
        // distinct popups get separate ViewModels.
        val viewModel = hiltViewModel<SetUsernameViewModel>(key = hashCode().toString())
        val state by viewModel.uiState.collectAsState()
        // Runs when the saved flag turns true; clearing it first makes the relaunch on false do
        // nothing.
        LaunchedEffect(state.isUsernameSet) {
            if (state.isUsernameSet) {
                viewModel.onEvent(SetUsernameViewModel.UiEvent.ClearIsUsernameSet)
                onUsernameSet()
                onDismissComponent()
            }
        }
        SetUsernamePopupContent(viewModel::onEvent, state, ::onDismissComponent)
    }
}
