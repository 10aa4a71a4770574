/*
 * Shows a competition's news as a compact, header-topped list inside a spaced lazy column, driven
 * by the paging state passed in. Tapping an item navigates to its detail route by id, and each
 * item that appears reports its index back through onEvent.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import at.cyvovio.business.model.data.News
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.features.competitions.components.SpacedLazyColumn
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.util.PageHandler

@Composable
fun NewsTab(
    pagingState: PageHandler.UiState<News>,
    navController: NavController,
    onEvent: (CompetitionDetailsViewModel.UiEvent) -> Unit,
) {
    SpacedLazyColumn {
        // A null item list is passed as an empty list, and only the initial load counts as
        // loading.
        newsSection(
            type = NewsSectionDisplayTypes.Compact,
            items = pagingState.items ?: emptyList(),
            isLoading = pagingState.isInitialLoading,
            emptyContent = { Text("No news available for this competition") },
            spacing = 16.dp,
            showHeader = true,
            onNewsClick = { news ->
                navController.navigate(ScreenRoutes.NewsDetail(news.id))
            },
            onAppearAt = { index, news ->
                // Tell the view model which item became visible
                LaunchedEffect(news) {
                    // Keyed on the news item, this fires once each time the item enters
                    // composition, not on every recomposition.
                    onEvent(CompetitionDetailsViewModel.UiEvent.OnItemAppear(index))
                }
            }
        )
    }
}
