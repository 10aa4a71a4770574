/*
 * Renders the highlights tab of a match detail screen from one UiState, showing one of four
 * states: a loading spinner, a "starts soon" message, a 16:9 video player, or an "unavailable"
 * message. The order of the when branches sets priority, so loading wins over coming soon, which
 * wins over the video. trackScreen is invoked before any branch, so it runs whichever state is
 * shown. Placeholder gives both text states the same centered layout, and the two previews render
 * the video branch and the fallback branch.
 */
package at.cyvovio.features.matchDetail.highlightsTab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.features.matchDetail.MatchDetailViewModel
import at.cyvovio.ui.components.video.VideoPlayerView
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun HighlightsTabView(
    uiState: MatchDetailViewModel.UiState
) {
    trackScreen(ScreenView.ResultDetailTabHighlights)

    // Branches are checked top to bottom, so a state that is loading and also has a video id still
    // shows only the spinner.
    when {
        uiState.isLoadingHighlights -> {
            Box(
                Modifier.fillMaxWidth()
                    .padding(vertical = MaterialTheme.dimensions.spacingL),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
        }
        uiState.highlightsComingSoon -> {
            // The sport flag changes only the message text, not the layout.
            val text = if (uiState.isIceHockeyMatch) {
                stringResource(id = R.string.ice_hockey_league_stream_starts_soon)
            } else {
                stringResource(id = R.string.stream_starts_soon)
            }
            Placeholder(text)
        }
        // Both conditions must hold: a video id with highlightsNotAvailable set, or a null id with
        // the flag clear, falls through to the unavailable text.
        !uiState.highlightsNotAvailable && uiState.highlightsVideoId != null -> {
            // screenWidthDp is an integer, so the fraction is dropped: a 411 dp wide screen gives
            // 411 * 9 / 16 = 231 dp.
            val configuration = LocalConfiguration.current
            // 16:9 player height derived from the screen width
            val videoHeight = configuration.screenWidthDp * 9 / 16
            // The video id follows the named onError argument positionally, so its place must
            // match VideoPlayerView's parameter order.
            VideoPlayerView(
                Modifier.fillMaxWidth(),
                Modifier.height(videoHeight.dp),
                onError = { },
                uiState.highlightsVideoId
            )
        }
        else -> Placeholder(stringResource(id = R.string.video_unavailable))
    }
}

@Composable
private fun Placeholder(text: String) {
    // Padding is applied only at the top and sides, so the text sits below the tab header with no
    // bottom spacing.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = MaterialTheme.dimensions.spacingL,
                start = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM
            ),
        color = MaterialTheme.colors.secondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.textStyle.text
    )
}

@Preview(showBackground = true)
@Composable
private fun HighlightsTabViewPreview() {
    Theme {
        // A non-null id with every flag false reaches the video player branch.
        HighlightsTabView(
            MatchDetailViewModel.UiState(
                highlightsVideoId = "5235",
                highlightsComingSoon = false,
                highlightsNotAvailable = false,
                isLoadingHighlights = false,
                isIceHockeyMatch = false,
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun HighlightsTabViewPlaceholderPreview() {
    Theme {
        // A null id with every flag false skips all other branches and shows the unavailable text.
        HighlightsTabView(
            MatchDetailViewModel.UiState(
                highlightsVideoId = null,
                highlightsComingSoon = false,
                highlightsNotAvailable = false,
                isLoadingHighlights = false,
                isIceHockeyMatch = false,
            )
        )
    }
}
