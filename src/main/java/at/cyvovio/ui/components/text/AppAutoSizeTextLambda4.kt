/*
 * Places the `lambda-3` sample, the sentence with a 14.sp floor, on a Surface in the theme's
 * secondary colour.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object AppAutoSizeTextLambda4 {
  @Composable
  operator fun invoke() {
    Surface(color = MaterialTheme.colorScheme.secondary,
        content = ComposableSingletonsAppAutoSizeText.`lambda-3`)
  }
}
