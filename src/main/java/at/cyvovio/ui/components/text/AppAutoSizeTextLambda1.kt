/*
 * Renders one AutoSizeText sample: a fixed sentence filling all the space offered, vertically
 * centred at the start edge, in the theme's bodyMedium style.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object AppAutoSizeTextLambda1 {
  @Composable
  operator fun invoke() {
    AutoSizeText(text = "This is a bunch of text that will be auto sized", modifier = Modifier.fillMaxSize(),
        alignment = Alignment.CenterStart, style = MaterialTheme.typography.bodyMedium)
  }
}
