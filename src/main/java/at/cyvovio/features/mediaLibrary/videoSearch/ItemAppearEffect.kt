/*
 * Suspend block that, when run, sends ItemAppear carrying the stored index to onEvent and then
 * returns.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import kotlinx.coroutines.CoroutineScope

internal class ItemAppearEffect(
    private val onEvent: (VideoSearchViewModel.UiEvent) -> Unit,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onEvent(VideoSearchViewModel.UiEvent.ItemAppear(index))
    }
}
