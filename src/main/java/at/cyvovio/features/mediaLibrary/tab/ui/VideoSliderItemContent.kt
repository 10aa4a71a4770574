package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Video

// Content of one slider cell: the video at the given index
fun VideoSliderItemContent(
    items: List<Video>,
    loading: Boolean,
    onVideoClick: (Video) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    VideoSliderItem(video = item, loading = loading) { onVideoClick(item) }
}
