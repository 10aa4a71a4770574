/*
 * Renders one row of the team search results inside a lazy list. Each row is a tag cell whose
 * background depends on its position, followed by an ad after every fifth row or else a divider.
 * The list, UI state and NavController are fixed per instance, and invoke is called with each
 * index from a LazyItemScope. Tapping a cell goes through SearchTeamCompetitionNavigation, which
 * gets only the controller and the tag.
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

internal class TeamItemContent(
    val items: List<Tag>,
    val uiState: SearchViewModel.UiState,
    val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val teamItem = items[index]
        // Position is measured against uiState.teamResults, while the tag is read from items.
        val modifier = Modifier.cellBackground(index, lastIndex = uiState.teamResults.lastIndex)
        TagCell(teamItem, modifier = modifier, onItemClick = SearchTeamCompetitionNavigation(navController, teamItem))
        // One-based position divisible by five: indices 4, 9 and 14 each get an ad below them.
        if ((index + 1) % 5 == 0) {
            AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL, vertical = 0.dp).padding(bottom = MaterialTheme.dimensions.spacingM))
        }
        // A divider goes only between rows, never after the last team or next to an ad. For five
        // teams, index 4 gets only the ad.
        if (index < uiState.teamResults.lastIndex && (index + 1) % 5 != 0) {
            AppHorizontalDivider(
                modifier = Modifier.background(color = MaterialTheme.colors.backgroundGroupedSecondary),
                color = MaterialTheme.colors.dividerOnGrayBackground
            )
        }
    }
}
