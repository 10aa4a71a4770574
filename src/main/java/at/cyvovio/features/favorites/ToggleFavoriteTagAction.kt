/*
 * Turns a tap on a tag into either a remove-from-favorites or an add-to-favorites event, chosen by
 * the flag captured when the action was built.
 */
package at.cyvovio.features.favorites

import at.cyvovio.business.model.data.Tag

internal class ToggleFavoriteTagAction(
    private val addedToFavorites: Boolean,
    private val onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit,
    private val tag: Tag
): () -> Unit {
    override fun invoke() {
        if (addedToFavorites) {
            onEvent(FavoritesSelectionViewModel.UiEvent.RemoveTagFromFavorites(tag))
        } else {
            onEvent(FavoritesSelectionViewModel.UiEvent.AddTagToFavorites(tag))
        }
    }
}
