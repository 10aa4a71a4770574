/*
 * Lists win-zone contests under a two-tab row that switches between the active and the finalized
 * list, with a spinner in place of the list while loading. The entry point gets the view model and
 * turns tab clicks into TabSelected events. Content is stateless: it takes the UiState and the
 * callback, and it picks which list to show from selectedTab. The chosen tab changes only when the
 * view model emits a new state, not when Content handles the click.
 */
package at.cyvovio.features.profile.winzone.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.profile.winzone.ContestView
import at.cyvovio.ui.components.tabs.AppTabRow
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * The contests of the win zone, active and finalized ones on two tabs; a contest opens its detail.
 */
@Composable
fun WinzoneListScreen(navController: NavController) {
    val model: WinzoneListViewModel = hiltViewModel()
    val uiState by model.uiState.collectAsState()

    Content(
        navController = navController,
        uiState = uiState,
        onTabClick = { model.onEvent(WinzoneListViewModel.UiEvent.TabSelected(it)) },
    )
}

/**
 * Stateless, so it can be driven by any UiState without a view model.
 */
@Composable
internal fun Content(
    navController: NavController,
    uiState: WinzoneListViewModel.UiState,
    onTabClick: (WinzoneListTab) -> Unit,
) {
    // The order of this list sets the tab positions: Active is 0 and Finalized is 1. The when
    // below must cover exactly these values, which makes indexOf always find selectedTab.
    val tabs = listOf(WinzoneListTab.Active, WinzoneListTab.Finalized)
    val contests = when (uiState.selectedTab) {
        WinzoneListTab.Active -> uiState.activeContests
        WinzoneListTab.Finalized -> uiState.finalizedContests
    }

    Scaffold(
        topBar = winzoneTopBar,
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .padding(horizontal = MaterialTheme.dimensions.spacingM),
        ) {
            AppTabRow(
                tabItems = tabs,
                selectedIndex = tabs.indexOf(uiState.selectedTab),
                onTabSelected = onTabClick,
                modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingM),
            )
            // While loading, the whole list is replaced by the spinner, so contests from the
            // previous state are not shown.
            if (uiState.isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colors.tint)
                }
            } else {
                LazyColumn {
                    // Contests are keyed by id, and LazyColumn needs these ids to be unique.
                    items(contests, key = { it.id }) { contest ->
                        ContestView(
                            contest = contest,
                            modifier = Modifier.debounceClickable {
                                // The route carries the whole contest object, not just its id.
                                navController.navigate(ScreenRoutes.WinzoneDetail(contest))
                            },
                        )
                    }
                }
            }
        }
    }
}
