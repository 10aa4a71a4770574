/*
 * Places the `lambda-9` sample, the single "y" with trimmed line height, on a Surface in the
 * theme's error colour.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object AppAutoSizeTextLambda10 {
  @Composable
  operator fun invoke() {
    Surface(color = MaterialTheme.colorScheme.error,
        content = ComposableSingletonsAppAutoSizeText.`lambda-9`)
  }
}
