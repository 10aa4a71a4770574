/*
 * Renders one Tag row at index i. It casts the entry to Tag and shows it in a TagCell whose
 * background depends on i against rootTagsOrFixtures' last index. After every fifth row it adds an
 * ad, otherwise a divider before the next row. Clicks go to a SearchTeamCompetitionNavigation
 * built from the NavController and the tag.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.cellBackground
import at.cyvovio.features.search.teamCompetitionList.TagCell
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

class TagListItem(
    private val items: List<Any?>,
    private val uiState: SearchViewModel.UiState,
    private val rootTagsOrFixtures: List<Any?>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        val item = items[i]
        // The cast throws if the entry at i is not a Tag.
        item as Tag
        TagCell(
            modifier = Modifier.cellBackground(i, rootTagsOrFixtures.lastIndex),
            tag = item,
            isLoading = uiState.isLoadingRootTags,
            onItemClick = SearchTeamCompetitionNavigation(navController, item),
        )
        // Unlike the news list, this needs no minimum count and is not skipped at the last index:
        // with 5 tags, i = 4 still gets an ad.
        val isAdNeeded = (i + 1) % 5 == 0
        if (isAdNeeded) {
            AdCell(modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.spacingXL)
                .padding(bottom = MaterialTheme.dimensions.spacingM))
        }
        // Ad and divider never both appear: a fifth row gets only the ad, and the last row gets no
        // divider.
        if (i < rootTagsOrFixtures.lastIndex && !isAdNeeded) {
            AppHorizontalDivider(
                Modifier.background(color = MaterialTheme.colors.backgroundGroupedSecondary),
                color = MaterialTheme.colors.dividerOnGrayBackground,
            )
        }
    }
}
