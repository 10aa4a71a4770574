/*
 * Shows a tag's news as a compact, divided list inside SpacedLazyColumn, feeding the paging
 * state's items and initial-loading flag into the shared news section. Tapping an item navigates
 * to its detail route by id, and each displayed item reports its index back through onEvent.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import at.cyvovio.business.model.data.News
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.util.PageHandler

@Composable
fun NewsTab(
    pagingState: PageHandler.UiState<News>,
    navController: NavController,
    onEvent: (TagDetailViewModel.UiEvent) -> Unit,
    paddingValues: PaddingValues
) {
    // The screen's padding is forwarded so the bottom inset is applied only while the tab bar is
    // hidden.
    SpacedLazyColumn(paddingValues = paddingValues) {
        // Null items render as an empty list, and nothing is drawn when that list is empty.
        newsSection(
            type = NewsSectionDisplayTypes.Compact,
            data = pagingState.items ?: emptyList(),
            loadingFixtures = pagingState.isInitialLoading,
            emptyContent = {},
            horizontalPadding = 16.dp,
            onClick = { navController.navigate(ScreenRoutes.NewsDetail(it.id)) },
            onItemDisplay = { index, news ->
                LaunchedEffect(news) {
                    // The effect is keyed on the news item, so the index is sent when the item
                    // enters composition or its slot gets a different item, not on every
                    // recomposition.
                    onEvent(TagDetailViewModel.UiEvent.OnItemAppear(index))
                }
            },
            showDividers = true,
        )
    }
}
