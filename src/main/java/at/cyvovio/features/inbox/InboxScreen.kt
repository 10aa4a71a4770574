/*
 * Renders the inbox screen. InboxScreen gets InboxViewModel from Hilt, collects its state and
 * passes that state and the view model's onEvent to Content, which draws an empty Scaffold on the
 * secondary background color. The preview calls Content directly with a default UiState and a
 * no-op handler, so it needs no view model.
 */
package at.cyvovio.features.inbox

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.features.inbox.InboxViewModel.UiEvent
import at.cyvovio.features.inbox.InboxViewModel.UiState
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors

@Composable
fun InboxScreen(navController: NavController) {
    val model = hiltViewModel<InboxViewModel>()
    // Each new value emitted by uiState recomposes Content with the latest state.
    val uiState by model.uiState.collectAsState()
    Content(navController = navController, uiState = uiState, onEvent = model::onEvent)
}

@Composable
fun Content(navController: NavController, uiState: UiState, onEvent: (UiEvent) -> Unit) {
    Scaffold(
        topBar = {},
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) {
    }
}

@Preview
@Composable
private fun InboxScreenPreview() {
    Theme {
        Content(rememberNavController(), UiState(), {})
    }
}
