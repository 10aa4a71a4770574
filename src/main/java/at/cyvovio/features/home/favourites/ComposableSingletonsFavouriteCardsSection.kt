/*
 * Renders a favourite cards section from two fixture tags and their fixture news, with callbacks
 * that do nothing; a second lambda wraps that content in a Surface.
 */
package at.cyvovio.features.home.favourites

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag

private val favouriteCardsSectionContent: @Composable () -> Unit = {
    val tags = Tag.fixtures(2)
    // News fixtures keyed by tag id
    val favouritesNews = tags.associate { it.id to News.fixtures(3) }
    FavouriteCardsSection(
        tags,
        favoriteTagsNews = favouritesNews,
        onNewsClick = { },
        onNavigateToTagDetails = { }
    )
}

private val favouriteCardsSectionPreview: @Composable () -> Unit = {
    Surface {
        // The Surface gives the section the theme's surface background and matching content
        // colour.
        favouriteCardsSectionContent()
    }
}
