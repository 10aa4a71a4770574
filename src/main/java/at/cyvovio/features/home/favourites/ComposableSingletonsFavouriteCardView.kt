/*
 * Defines a composable lambda that draws one favourite card from fixture data: a single tag, three
 * news items and theme spacing as padding.
 */
package at.cyvovio.features.home.favourites

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.theme.dimensions

/**
 * Both callbacks do nothing, so tapping a news item or the tag in this card neither opens anything
 * nor navigates.
 */
private val favouriteCardViewPreview: @Composable () -> Unit = {
    FavouriteCardView(
        tag = Tag.fixture(),
        news = News.fixtures(3),
        onNewsClick = { },
        onNavigateToTagDetails = { },
        modifier = Modifier.padding(MaterialTheme.dimensions.spacingM)
    )
}
