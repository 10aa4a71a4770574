/*
 * Supplies three states for Compose previews: loaded lists of seven and of three fixture tags, and
 * a loading state with no children.
 */
package at.cyvovio.features.search.teamCompetitionList

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.Tag

internal class UiStateProvider : PreviewParameterProvider<TeamCompetitionListViewModel.UiState> {

    override val values: Sequence<TeamCompetitionListViewModel.UiState>
        get() = sequenceOf(
            TeamCompetitionListViewModel.UiState(
                loading = false,
                children = Tag.fixtures(7)
            ),
            TeamCompetitionListViewModel.UiState(
                loading = false,
                children = Tag.fixtures(3)
            ),
            TeamCompetitionListViewModel.UiState(
                loading = true
            )
        )
}
