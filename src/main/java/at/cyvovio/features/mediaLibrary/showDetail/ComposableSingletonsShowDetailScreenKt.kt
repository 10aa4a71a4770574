/*
 * Holds two composable lambdas as object fields for use inside lazy list item scopes. One adds a
 * full-width vertical gap of the theme's medium spacing, and the other shows an empty-state
 * placeholder with video-specific title and message strings.
 */
package at.cyvovio.features.mediaLibrary.showDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.theme.dimensions

internal object ComposableSingletonsShowDetailScreenKt {
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.dimensions.spacingM)
        )
    }

    /**
     * Both strings are resolved from resources at composition time, so they follow the current
     * locale.
     */
    var lambda2: @Composable LazyItemScope.() -> Unit = {
        EmptyPlaceholder(
            title = stringResource(R.string.videos_empty_title),
            message = stringResource(R.string.videos_empty_text),
        )
    }
}
