package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Tag

// Content of one slider cell: the tag at the given index
fun TagSliderItemContent(
    items: List<Tag>,
    loading: Boolean,
    onTagClick: (Tag) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    TagSliderItem(tag = item, loading = loading) { onTagClick(item) }
}
