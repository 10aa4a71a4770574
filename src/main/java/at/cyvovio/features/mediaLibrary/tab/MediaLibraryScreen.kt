/*
 * Renders the media library tab. The public composable gets a Hilt view model, collects its UI
 * state, calls screen tracking and sends a page-view event once, then passes the state and an
 * event callback to the stateless Content composable. Content refreshes on pull-to-refresh and,
 * after scrolling to the top, whenever the external reload trigger's key changes. While loading it
 * shows fixture sections and filters as placeholders. Refreshes and filter choices go back to the
 * view model as UiEvent values, while opening video search goes straight through the
 * NavController.
 */
package at.cyvovio.features.mediaLibrary.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.TvFilter
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.mediaLibrary.tab.ui.MediaLibraryFilterSection
import at.cyvovio.features.mediaLibrary.tab.ui.TvSectionsView
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.ThemePreviews
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.utils.RecompositionTrigger
import at.cyvovio.ui.utils.rememberRecompositionTrigger

/**
 * Connects the view model to Content so that Content itself holds no view model reference and can
 * be driven by previews.
 */
@Composable
fun MediaLibraryScreen(
    navController: NavController,
    reloadTrigger: RecompositionTrigger
) {
    val model = hiltViewModel<MediaLibraryViewModel>()
    // Delegated through collectAsState, so every new emission of uiState recomposes this screen
    // with the latest state.
    val uiState by model.uiState.collectAsState()
    val onEvent = model::onEvent

    trackScreen(ScreenView.MediaLibrary)

    // Keyed on Unit, so the page-view event is sent once while this screen stays in composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        onEvent(MediaLibraryViewModel.UiEvent.TrackOewaPageView)
    }

    Content(navController, reloadTrigger, uiState = uiState, onEvent = onEvent)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    trigger: RecompositionTrigger,
    uiState: MediaLibraryViewModel.UiState,
    onEvent: (MediaLibraryViewModel.UiEvent) -> Unit,
) {
    val scrollState = rememberScrollState()
    // The refreshing flag comes from the view model; the lambda runs when the user releases a pull
    // past the threshold and only sends Refresh, leaving the view model to set refreshing.
    val pullRefreshState = rememberPullRefreshState(uiState.refreshing, {
        onEvent(MediaLibraryViewModel.UiEvent.Refresh)
    })
    // Recomputed only when refreshing changes: a switch to true stores the start time, and a
    // switch back to false gives null, so each refresh hands TvSectionsView a new extra value.
    val timeRefreshStarted = remember(uiState.refreshing) {
        if (uiState.refreshing) System.currentTimeMillis() else null
    }

    // The first run with the initial key is skipped so the initial composition does not refresh.
    // Later key changes scroll to the top and then send Refresh; animateScrollTo suspends until
    // the scroll ends, so the refresh follows the scroll.
    LaunchedEffect(trigger.key) {
        if (!trigger.isInitialKey()) {
            scrollState.animateScrollTo(0)
            onEvent(MediaLibraryViewModel.UiEvent.Refresh)
        }
    }

    // While loading, placeholder fixture data is shown instead of the real content
    fun sectionsFixtureIfLoading(uiState: MediaLibraryViewModel.UiState, sections: () -> List<TvSection>?): List<TvSection> {
        // The lambda is evaluated only when not loading, and a null list becomes an empty list, so
        // callers never get null.
        return when (uiState.loading) {
            true -> TvLane.fixture().sections
            else -> sections() ?: listOf()
        }
    }

    // Same rule for filters: fixture filters while loading, otherwise the real list, or empty when
    // it is null.
    fun filterFixtureIfLoading(uiState: MediaLibraryViewModel.UiState, filters: () -> List<TvFilter>?): List<TvFilter> {
        return when (uiState.loading) {
            true -> TvLane.fixture().filters
            else -> filters() ?: listOf()
        }
    }

    // Both lists are recomputed on every recomposition of Content.
    val contentSections = sectionsFixtureIfLoading(uiState) { uiState.tvSections }
    val contentFilters = filterFixtureIfLoading(uiState) { uiState.filters }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = { Text(text = stringResource(R.string.mediaLibrary_title)) },
                actions = {
                    Box(
                        modifier = Modifier
                            .padding(start = MaterialTheme.dimensions.spacingXS)
                            .clip(CircleShape)
                            .debounceClickable(enabled = !uiState.loading) {
                                // Runs only when not loading, since the clickable is disabled
                                // while uiState.loading is true.
                                navController.navigate(ScreenRoutes.VideoSearch())
                            }
                            .padding(all = MaterialTheme.dimensions.spacingXS),
                        contentAlignment = Alignment.Center
                    ) {
                        // Null contentDescription leaves the icon unannounced by accessibility
                        // services; FillHeight scales the width to keep the aspect ratio at 25dp
                        // height.
                        Image(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                            modifier = Modifier.height(25.dp),
                            contentScale = ContentScale.FillHeight,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                        )
                    }
                }
            )
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .pullRefresh(pullRefreshState, uiState.isRefreshAvailable),
            contentAlignment = Alignment.TopStart
        )
        {
            // The parent Box applies pullRefresh only when isRefreshAvailable is true, so the
            // gesture can be turned off without removing the indicator.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = MaterialTheme.dimensions.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The filter row is skipped when the list is empty; while loading it shows the
                // fixture filters.
                contentFilters.takeIf { it.isNotEmpty() }?.let { filter ->
                    MediaLibraryFilterSection(
                        filters = filter,
                        filter = uiState.selectedFilter,
                        loading = uiState.loading,
                        onFilterSelected = { selectedFilter ->
                            onEvent(MediaLibraryViewModel.UiEvent.SelectFilter(selectedFilter))
                        }
                    )
                }

                // Scrolling to the top and refreshing on trigger changes are handled above; the
                // refresh start time reloads the short-video lanes.
                TvSectionsView(
                    navController = navController,
                    tvSections = contentSections,
                    loading = uiState.loading,
                    extra = timeRefreshStarted
                )
            }

            // Placed after the Column inside the Box so it draws above the scrolling content,
            // centred at the top.
            PullRefreshIndicator(
                refreshing = uiState.refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Renders Content once for each state supplied by UiStateProvider.
 */
@ThemePreviews
@Composable
private fun MediaLibraryScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: MediaLibraryViewModel.UiState,
) {
    Theme {
        // A fresh trigger starts at its initial key, so the reload effect never sends Refresh
        // here, and onEvent ignores every event.
        Content(
            rememberNavController(),
            trigger = rememberRecompositionTrigger(),
            uiState = uiState,
            onEvent = {}
        )
    }
}
