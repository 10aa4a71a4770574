/*
 * Supplies one sample UiState for Compose previews, with short placeholder text and four tabs
 * listed out of ordinal order.
 */
package at.cyvovio.features.competitions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.ui.utils.LoremIpsum

private class UiStateProvider : PreviewParameterProvider<CompetitionDetailsViewModel.UiState> {
    /**
     * The getter builds a new sequence and state on every read.
     */
    override val values: Sequence<CompetitionDetailsViewModel.UiState>
        get() = sequenceOf(
            CompetitionDetailsViewModel.UiState(
                description = LoremIpsum.short(),
                tabs = listOf(
                    CompetitionTab.News,
                    CompetitionTab.Videos,
                    CompetitionTab.Results,
                    CompetitionTab.Overview,
                ),
            )
        )
}
