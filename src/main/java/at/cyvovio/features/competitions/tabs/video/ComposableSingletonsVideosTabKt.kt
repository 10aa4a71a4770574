/*
 * Holds one shared composable lambda that shows a localized empty-state placeholder as an item
 * inside a lazy list.
 */
package at.cyvovio.features.competitions.tabs.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder

/**
 * Keeping the lambda in an object val means every use gets the same instance.
 */
@Suppress("UnusedReceiverParameter", "unused")
internal object ComposableSingletonsVideosTabKt {

    // List item shown when there are no videos
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        EmptyPlaceholder(
            title = stringResource(R.string.videos_empty_title),
            text = stringResource(R.string.videos_empty_text),
        )
    }
}
