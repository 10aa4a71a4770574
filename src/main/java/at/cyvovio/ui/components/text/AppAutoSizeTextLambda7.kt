/*
 * Renders the single character "m", centred in all the space offered, and passes lineSpacingRatio
 * 1.0f, which no other sample sets.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object AppAutoSizeTextLambda7 {
  @Composable
  operator fun invoke() {
    AutoSizeText(text = "m", modifier = Modifier.fillMaxSize(), alignment = Alignment.Center,
        style = MaterialTheme.typography.bodyMedium, lineSpacingRatio = 1.0f)
  }
}
