/*
 * Renders the sentence with maxLines set to 1 and centred on both axes, so the whole sentence has
 * to fit one line of the full space offered.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object AppAutoSizeTextLambda5 {
  @Composable
  operator fun invoke() {
    AutoSizeText(text = "This is a bunch of text that will be auto sized", modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
  }
}
