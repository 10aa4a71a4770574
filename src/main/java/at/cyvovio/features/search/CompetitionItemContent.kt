/*
 * Renders one row of the competition search results inside a lazy list. Each row is a tag cell
 * whose background depends on its position, followed by an ad after every fifth row or else a
 * divider. The list, UI state and NavController are fixed per instance, and invoke is called with
 * each index from a LazyItemScope. Tapping a cell goes through SearchTagDetailNavigation, built
 * from the controller, the tag and the state.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.cellBackground
import at.cyvovio.features.search.teamCompetitionList.TagCell
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal class CompetitionItemContent(
    val items: List<Tag>,
    val uiState: SearchViewModel.UiState,
    val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val competitionItem = items[index]
        // Position is measured against uiState.competitionResults, while the tag is read from
        // items.
        val modifier = Modifier.cellBackground(index, lastIndex = uiState.competitionResults.lastIndex)
        TagCell(competitionItem, modifier = modifier, onItemClick = SearchTagDetailNavigation(navController, competitionItem, uiState))
        // One-based position divisible by five: indices 4, 9 and 14 each get an ad below them.
        if ((index + 1) % 5 == 0) {
            AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL, vertical = 0.dp).padding(bottom = MaterialTheme.dimensions.spacingM))
        }
        // A divider goes only between rows, and never next to an ad. Index 4 gets the ad and no
        // divider. With three results (lastIndex 2), index 2 gets neither.
        if (index < uiState.competitionResults.lastIndex && (index + 1) % 5 != 0) {
            AppHorizontalDivider(
                modifier = Modifier.background(color = MaterialTheme.colors.backgroundGroupedSecondary),
                color = MaterialTheme.colors.dividerOnGrayBackground
            )
        }
    }
}
