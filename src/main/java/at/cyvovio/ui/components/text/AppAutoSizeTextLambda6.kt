/*
 * Places the `lambda-5` sample, the one-line centred sentence, on a Surface in the theme's
 * tertiary colour.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object AppAutoSizeTextLambda6 {
  @Composable
  operator fun invoke() {
    Surface(color = MaterialTheme.colorScheme.tertiary,
        content = ComposableSingletonsAppAutoSizeText.`lambda-5`)
  }
}
