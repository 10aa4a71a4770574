/*
 * Renders one search result section of a lazy list. The item at the index is cast to TagWithVideos
 * and passed to SearchResultSection together with the NavController and the event callback, and a
 * spacer may follow it.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import at.cyvovio.ui.theme.dimensions

internal class IndexedVideoItem(
    private val items: kotlin.collections.List<kotlin.Any?>,
    private val navController: NavController,
    private val onEvent: (VideoSearchViewModel.UiEvent) -> kotlin.Unit,
    private val uiState: VideoSearchViewModel.UiState,
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: kotlin.Int,
    ) {
        // Throws ClassCastException if the item at this index is not a TagWithVideos.
        val videos = items[index] as TagWithVideos
        SearchResultSection(
            navController = navController,
            groupWithVideos = videos,
            onEvent = onEvent
        )
        // Spacing between sections, not after the last one
        if (index != uiState.tagsWithVideos.lastIndex) {
            // The last-section test uses uiState.tagsWithVideos, not items, so with three sections
            // (lastIndex 2) spacers follow indices 0 and 1.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.dimensions.spacingXL)
            )
        }
    }
}
