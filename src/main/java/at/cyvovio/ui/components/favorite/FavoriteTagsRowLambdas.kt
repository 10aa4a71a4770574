/*
 * Holds composable lambdas for FavoriteTagsRow: two empty slot contents and a preview body that
 * renders the row with six fixture tags.
 */
package at.cyvovio.ui.components.favorite

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Tag

// Empty composable slot content
internal val favoriteTagsRowEmptyContent: @Composable () -> Unit = @Composable { }

// Empty composable slot content
internal val favoriteTagsRowEmptySecondaryContent: @Composable () -> Unit = @Composable { }

internal val favoriteTagsRowPreviewContent: @Composable () -> Unit = @Composable {
    // The second argument is an empty lambda, so invoking it has no effect.
    FavoriteTagsRow(Tag.fixtures(6), {})
}
