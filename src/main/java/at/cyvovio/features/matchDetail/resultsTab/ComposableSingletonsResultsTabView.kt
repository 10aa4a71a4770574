package at.cyvovio.features.matchDetail.resultsTab

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.results.MotorsportEventResults

/**
 * Fixture data with loading and isError both false, so the results list itself is rendered.
 */
internal val resultsTabFixturePreview: @Composable () -> Unit = {
    ResultsTabView(
        eventDetails = MotorsportEventResults.fixture(),
        loading = false,
        isError = false,
    )
}

/**
 * With eventDetails null and loading true, only the loading state can be shown.
 */
internal val resultsTabLoadingPreview: @Composable () -> Unit = {
    ResultsTabView(
        eventDetails = null,
        loading = true,
        isError = false,
    )
}

/**
 * Not loading and no error, yet eventDetails is null, which leaves the view only its empty state
 * to show.
 */
internal val resultsTabEmptyPreview: @Composable () -> Unit = {
    ResultsTabView(
        eventDetails = null,
        loading = false,
        isError = false,
    )
}

/**
 * Error preview. eventDetails stays null so the error state is drawn on its own, with no partial
 * data.
 */
internal val resultsTabErrorPreview: @Composable () -> Unit = {
    ResultsTabView(
        eventDetails = null,
        loading = false,
        isError = true,
    )
}
