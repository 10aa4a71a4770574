/*
 * Draws the list heading from the UI state. It shows the current tag's name when one is set,
 * otherwise the videos string resource. The text is upper-cased, fills the width, and has small
 * bottom padding.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

internal class VideoSearchTitle(
    private val uiState: VideoSearchViewModel.UiState,
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
    ) {
        // A current tag named "Goals" shows "GOALS". With no current tag, the localized videos
        // string is shown in upper case instead.
        Text(
            text = (uiState.currentTag?.name ?: stringResource(R.string.videos)).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = MaterialTheme.dimensions.spacingS),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.subtitleBlackItalic
        )
    }
}
