/*
 * Renders the single character "y", centred in all the space offered, with a copy of bodyMedium
 * that changes only its line-height style.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle

internal object AppAutoSizeTextLambda9 {
  @Composable
  operator fun invoke() {
    // LineHeightStyle.Alignment.Center splits any extra line height evenly above and below the
    // glyphs, and Trim.Both drops that padding above the first line and below the last.
    AutoSizeText(text = "y", modifier = Modifier.fillMaxSize(), alignment = Alignment.Center,
        style = MaterialTheme.typography.bodyMedium.copy(
            lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center,
                trim = LineHeightStyle.Trim.Both)))
  }
}
