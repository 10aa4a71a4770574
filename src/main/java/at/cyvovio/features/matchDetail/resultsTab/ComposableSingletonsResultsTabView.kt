package at.cyvovio.features.matchDetail.resultsTab

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.results.MotorsportEventResults

/**
 * Fixture data with isLoading and isRefreshing both false, so the results list itself is rendered.
 */
internal val resultsTabFixturePreview: @Composable () -> Unit = {
    ResultsTabView(
        results = MotorsportEventResults.fixture(),
        isLoading = false,
        isRefreshing = false,
    )
}

/**
 * With results null and isLoading true, only the loading state can be shown.
 */
internal val resultsTabLoadingPreview: @Composable () -> Unit = {
    ResultsTabView(
        results = null,
        isLoading = true,
    )
}

/**
 * Not loading, yet results is null, which leaves the view only its empty state to show.
 */
internal val resultsTabEmptyPreview: @Composable () -> Unit = {
    ResultsTabView(
        results = null,
        isLoading = false,
    )
}

/**
 * Error preview. The view has no error state of its own, so with results null a failed load
 * draws the empty state.
 */
internal val resultsTabErrorPreview: @Composable () -> Unit = {
    ResultsTabView(
        results = null,
        isLoading = false,
    )
}
