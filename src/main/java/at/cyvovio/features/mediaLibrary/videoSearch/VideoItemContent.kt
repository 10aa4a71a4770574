/*
 * Renders one row of a lazy video list. The row shows the video in compact layout and opens its
 * detail screen when tapped. Padding depends on where the row sits in the list, a divider follows
 * every row but the last, and a keyed effect starts for each video shown. The row's video comes
 * from items at the given index, but first and last checks use videos.lastIndex.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import at.cyvovio.business.model.data.Video
import at.cyvovio.extensions.cellBackground
import at.cyvovio.features.mediaLibrary.tab.ui.MediaLibraryVideoView
import at.cyvovio.features.mediaLibrary.tab.ui.VideoViewLayoutType
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

class VideoItemContent(
    private val items: List<Video>,
    private val videos: List<Video>,
    private val onEvent: (VideoSearchViewModel.UiEvent) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val video = items[index]
        
        // With three videos, index 0 gets spacingM above and spacing3S below, index 1 gets
        // spacing3S on both sides, and index 2 gets spacing3S above and spacingM below. The click
        // modifier comes before padding, so the padded area is tappable too.
        MediaLibraryVideoView(
            modifier = Modifier
                .cellBackground(index, videos.lastIndex)
                .contentVideoClickModifier(navController, video)
                .padding(
                    start = MaterialTheme.dimensions.spacingM,
                    top = if (index == 0) MaterialTheme.dimensions.spacingM else MaterialTheme.dimensions.spacing3S,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = if (index == videos.lastIndex) MaterialTheme.dimensions.spacingM else MaterialTheme.dimensions.spacing3S
                ),
            video = video,
            type = VideoViewLayoutType.Compact
        )

        // Divider between items, not after the last one
        if (index < videos.lastIndex) {
            // The background is set before padding, so it also fills the start inset to the left
            // of the line.
            AppHorizontalDivider(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(start = MaterialTheme.dimensions.spacingM),
                color = MaterialTheme.colors.dividerOnGrayBackground
            )
        }
        
        // Rebuilt only when onEvent or index changes, not on every recomposition.
        val effect = remember(onEvent, index) { ItemAppearEffect(onEvent, index) }
        // Keyed on video, so this runs when the row enters composition and again if a different
        // video lands at this index. It is cancelled when the row leaves composition.
        LaunchedEffect(video) { effect(this) }
    }
}
