/*
 * Renders one tag row of a lazy list. The item at the index is cast to Tag and shown as a TagCell
 * whose background depends on the row's position among tags. A click hands the tag to
 * TagNavigation, which forwards it with the stored NavController.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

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
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal class IndexedTagItem(
    private val items: kotlin.collections.List<kotlin.Any?>,
    private val tags: kotlin.collections.List<kotlin.Any?>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: kotlin.Int,
    ) {
        // Throws ClassCastException if the item at this index is not a Tag.
        val tag = items[index] as Tag
        // Position styling reads tags.lastIndex while the row comes from items, so both lists must
        // hold the same entries in the same order.
        TagCell(
            modifier = Modifier.cellBackground(
                currentIndex = index,
                lastIndex = tags.lastIndex
            ),
            tag = tag,
            onItemClick = { TagNavigation(navController = navController)(tag) }
        )
        // Divider between tags, not after the last one
        if (index < tags.lastIndex) {
            // With four tags (lastIndex 3), dividers follow rows 0, 1 and 2.
            AppHorizontalDivider(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(start = MaterialTheme.dimensions.spacing3XL),
                color = MaterialTheme.colors.dividerOnGrayBackground
            )
        }
    }
}
