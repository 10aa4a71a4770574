/*
 * Suspending effect that, when run, sends an item-appeared event carrying its fixed index to the
 * supplied callback.
 */
package at.cyvovio.features.search

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
class SearchItemAppearEffect(
    private val onEvent: (SearchViewModel.UiEvent) -> Unit,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(SearchViewModel.UiEvent.OnItemAppear(index))
    }
}
