/*
 * Holds one composable that draws nothing but a vertical gap of the theme's small spacing; it
 * takes no state or inputs.
 */
package at.cyvovio.features.matchDetail.livetickerTab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.ui.theme.dimensions

/**
 * First item of the lazy live ticker tab: the space above the ticker content.
 */
internal object LiveTickerCta {
    @Composable
    fun Content() {
        Spacer(Modifier.height(MaterialTheme.dimensions.spacingS))
    }
}
