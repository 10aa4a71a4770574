/*
 * Shows one swipeable card per favourite tag, each listing that tag's news, with a page indicator
 * underneath. News for a page is looked up in favoriteTagsNews by the tag's id. One pager state
 * drives both HorizontalPager and AppPageIndicator, so the indicator follows the swiping. Clicks
 * on news items and tag details are passed straight to the caller's callbacks.
 */
package at.cyvovio.features.home.favourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.components.pageIndicator.AppPageIndicator
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.dimensions

@Composable
fun FavouriteCardsSection(
    favoriteTags: List<Tag>,
    favoriteTagsNews: Map<String, List<News>>,
    onNewsClick: (News) -> Unit,
    onNavigateToTagDetails: (Tag) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning early draws nothing at all, with no empty pager and no indicator, so the pager
    // below always has at least one page.
    if (favoriteTags.isEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page count is a lambda that reads favoriteTags.size, so it follows the list passed
        // in on each recomposition. This same state object is given to the indicator further down.
        val pagerState = rememberPagerState(pageCount = { favoriteTags.size })

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = MaterialTheme.dimensions.spacing3S),
            ) { page ->
                val tag = favoriteTags[page]
                // A tag with no entry in the map gets an empty card instead of an error. For
                // example, if a tag's id is missing, the list is empty and take(3) also returns an
                // empty list. With five items, take(3) keeps only the first three.
                val newsItems = favoriteTagsNews[tag.id] ?: emptyList()
                // Each card shows at most three news items
                val displayNewsItems = newsItems.take(3)

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    FavouriteCardView(
                        tag = tag,
                        news = displayNewsItems,
                        onNewsClick = onNewsClick,
                        onNavigateToTagDetails = onNavigateToTagDetails,
                        modifier = Modifier.height(420.dp)
                            .padding(horizontal = MaterialTheme.dimensions.spacingXS)
                    )
                }
            }
        }

        // Page indicator
        AppPageIndicator(
            modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingM),
            pagerState = pagerState
        )
    }
}

@Preview
@Composable
private fun FavouriteCardsSectionPreview() {
    Theme {
        // Because the tag list is empty, the early return applies, so this preview shows nothing.
        FavouriteCardsSection(
            favoriteTags = emptyList(),
            favoriteTagsNews = emptyMap(),
            onNewsClick = {},
            onNavigateToTagDetails = {}
        )
    }
}
