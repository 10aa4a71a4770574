/*
 * Shows the empty-state placeholder for videos, with its title and message taken from string
 * resources.
 */
package at.cyvovio.features.tagDetail.tabs.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder

@Composable
fun VideosTabEmptyState() {
    EmptyPlaceholder(
        title = stringResource(R.string.videos_empty_title),
        message = stringResource(R.string.videos_empty_text)
    )
}
