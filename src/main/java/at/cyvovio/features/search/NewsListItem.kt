/*
 * Renders one News row of a lazy list at index i. It casts the item to News and picks a background
 * shape from the row's place in blocks of five. It shows the NewsItem inside a clickable column,
 * then may add a divider and an ad. Positions are measured against newsOrFixtures while content
 * comes from items, so both lists must line up by index. After composing, it runs an appear effect
 * keyed on the item.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController

import at.cyvovio.business.model.data.News
import at.cyvovio.extensions.cellBackground
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.util.PageHandler

/**
 * items supplies the row content; newsOrFixtures sets the count and last index used for shapes,
 * dividers and ads; pagingState only feeds the loading flag.
 */
class NewsListItem(
    private val items: List<Any?>,
    private val newsOrFixtures: List<Any?>,
    private val onEvent: (SearchViewModel.UiEvent) -> Unit,
    private val navController: NavController,
    private val pagingState: PageHandler.UiState<News>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        val item = items[i]
        // The cast throws if the entry at i is not a News; after it, item is smart-cast to News.
        item as News
        val isLastItem = i == newsOrFixtures.lastIndex

        // An ad follows every fifth row (i = 4, 9, ...) once there are at least five entries, but
        // never after the last one: with exactly 5 entries, i = 4 is the last index, so no ad.
        val isAdNeeded = (newsOrFixtures.size >= 5) &&
            ((i + 1) % 5 == 0) &&
            (i < newsOrFixtures.lastIndex)
        // Indexes 0, 5, 10, ... open a block and are not table rows; 4, 9, 14, ... or the overall
        // last item close one.
        val isTableRow = i % 5 != 0
        val isTableCellEnd = i % 5 == 4 || isLastItem
        // Items are grouped in blocks of five: the first and last item of a block get rounded corners
        val modifier = if (((i + 1) % 5) != 0 && (!isLastItem || ((i + 1) % 5 == 0)) && isTableRow) {
            // Once the block-end case is excluded, the middle condition reduces to !isLastItem, so
            // this branch takes rows 1 to 3 of a block that are not last, e.g. i = 2 of 10.
            Modifier.cellBackground(i, newsOrFixtures.lastIndex)
        } else if (newsOrFixtures.size == 1) {
            // A single entry gets all four corners rounded.
            Modifier
                .background(
                    color = MaterialTheme.colors.backgroundGroupedSecondary,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
                )
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
        } else if (!isTableRow) {
            // Block openers round only the top corners; this also catches a last item that opens a
            // new block, e.g. i = 5 of 6 entries.
            val shape = RoundedCornerShape(topStart = MaterialTheme.dimensions.cornerRadiusS, topEnd = MaterialTheme.dimensions.cornerRadiusS)
            Modifier
                .background(
                    color = MaterialTheme.colors.backgroundGroupedSecondary,
                    shape = shape,
                )
                .clip(shape)
        } else if (isTableCellEnd) {
            // Reached by i = 4, 9, ... and by a last item inside a block, e.g. i = 7 of 8 entries,
            // which rounds its bottom corners.
            val shape = RoundedCornerShape(bottomStart = MaterialTheme.dimensions.cornerRadiusS, bottomEnd = MaterialTheme.dimensions.cornerRadiusS)
            Modifier
                .background(
                    color = MaterialTheme.colors.backgroundGroupedSecondary,
                    shape = shape,
                )
                .clip(shape)
        } else {
            Modifier
                .background(color = MaterialTheme.colors.backgroundGroupedSecondary, shape = RectangleShape)
                .clip(RectangleShape)
        }
        Column(
            modifier = modifier.debounceClickable(true, 500L, navController, item),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every row takes the same loading flag, from the paging state's initial load.
            NewsItem(
                modifier = Modifier.padding(MaterialTheme.dimensions.spacingM),
                news = item,
                isLoading = pagingState.isInitialLoading,
            )
            // Rows that close a block or the list get no divider, since their rounded bottom ends
            // the group.
            if (!isTableCellEnd && !isLastItem) {
                AppHorizontalDivider(
                    modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM),
                    color = MaterialTheme.colors.dividerOnGrayBackground,
                )
            }
        }

        // The ad is emitted inside the same item slot after the column, so it scrolls with this
        // row, not as its own list entry.
        if (isAdNeeded) {
            AdCell(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.backgroundSecondary)
                    .padding(horizontal = MaterialTheme.dimensions.spacingXL)
                    .padding(bottom = MaterialTheme.dimensions.spacingM),
            )
        }

        // remember keeps one effect block while onEvent and i stay the same, so the effect is not
        // restarted on every recomposition.
        val effectFactory = remember(onEvent, i) { SearchItemAppearEffect(onEvent, i) }
        // This form takes item as the key and effectFactory as the suspend block, so the effect
        // runs on entering composition and again when either changes.
        LaunchedEffect(item, effectFactory)
    }
}
