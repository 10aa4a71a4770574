/*
 * Picks the top bar's navigation button based on whether the UI state has a current tag. Without
 * one, a close button restores the tab bar and pops the back stack. With one, a back button only
 * pops it.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import at.cyvovio.ui.components.topbar.TopBarBackButton
import at.cyvovio.ui.components.topbar.TopBarCloseButton
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.theme.colors

internal class VideoSearchTopBar(
    private val uiState: VideoSearchViewModel.UiState,
    private val tabBarManager: TabBarManager,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // Without a selected tag the screen is closed; with one it only goes back
        if (uiState.currentTag == null) {
            // Closing shows the tab bar first and then pops. The back path leaves the tab bar as
            // it is.
            TopBarCloseButton(
                tint = MaterialTheme.colors.tint,
                onClick = {
                    tabBarManager.showTabBar()
                    navController.popBackStack()
                }
            )
        } else {
            TopBarBackButton(
                tint = MaterialTheme.colors.tint,
                onClick = { navController.popBackStack() }
            )
        }
    }
}
