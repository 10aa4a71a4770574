/*
 * Keeps one composable lambda that renders the media library title as a single line of upper-case
 * text, using the theme's black italic title style and primary color.
 */
package at.cyvovio.features.mediaLibrary.tab

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle
import java.util.Locale

internal object ComposableSingletonsMediaLibraryScreenKt {
    /**
     * Locale.ROOT makes the upper-casing independent of the device language, so rules such as the
     * Turkish dotless i do not apply.
     */
    var lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.media_library).uppercase(Locale.ROOT),
            style = MaterialTheme.textStyle.titleBlackItalic,
            color = MaterialTheme.colors.primary,
            maxLines = 1,
        )
    }
}
