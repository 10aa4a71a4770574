/*
 * Holds ready-made composable lambdas for the Winzone list. One is the top bar with a back button
 * and the string title. The other two show Content with fixed fixture states, one for each tab.
 * They use a fresh nav controller and a tab-click handler that does nothing.
 */
package at.cyvovio.features.profile.winzone.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Contest
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton

internal val winzoneTopBar: (@Composable () -> Unit) = @Composable {
    AppTopBarWithBackButton(title = stringResource(R.string.winzone))
}

/**
 * Shows the Active tab with three active and two finalized fixture contests, not loading.
 */
internal val activeTabPreviewContent: (@Composable () -> Unit) = @Composable {
    Content(
        navController = rememberNavController(),
        uiState = WinzoneListViewModel.UiState(
            activeContests = Contest.fixtures(3),
            finalizedContests = Contest.fixtures(2),
            selectedTab = WinzoneListTab.Active,
            isLoading = false
        ),
        onTabClick = {}
    )
}

/**
 * Shows the Finalized tab, this time with the dedicated active and completed fixture sets.
 */
internal val finalizedTabPreviewContent: (@Composable () -> Unit) = @Composable {
    Content(
        navController = rememberNavController(),
        uiState = WinzoneListViewModel.UiState(
            activeContests = Contest.activeFixtures(),
            finalizedContests = Contest.completedFixtures(),
            selectedTab = WinzoneListTab.Finalized,
            isLoading = false
        ),
        onTabClick = {}
    )
}
