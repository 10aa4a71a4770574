package at.cyvovio.ui.components.favorite

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Tag

// The first parameter keeps its default value
internal val selectFavoritesCardPreviewContent: @Composable () -> Unit = @Composable {
    // Twenty fixture tags show how the card handles many favorites.
    SelectFavoritesCard(randomTags = Tag.fixtures(20), onSelectFavoritesClick = {})
}
