/*
 * Places the `lambda-1` sample, the start-aligned sentence, on a Surface in the theme's primary
 * colour.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object AppAutoSizeTextLambda2 {
  @Composable
  operator fun invoke() {
    Surface(color = MaterialTheme.colorScheme.primary,
        content = ComposableSingletonsAppAutoSizeText.`lambda-1`)
  }
}
