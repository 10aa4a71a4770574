/*
 * Wraps selecting one tag as a no-argument callback that sends a SelectTag event carrying that tag
 * to the handler.
 */
package at.cyvovio.features.favorites

import at.cyvovio.business.model.data.Tag

internal class SelectTagAction(
    private val onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit,
    private val tag: Tag
) : () -> Unit {
    override fun invoke() {
        onEvent(FavoritesSelectionViewModel.UiEvent.SelectTag(tag))
    }
}
