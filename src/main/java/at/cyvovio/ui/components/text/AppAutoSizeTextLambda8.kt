/*
 * Places the `lambda-7` sample, the centred "m", on a Surface in the theme's error colour, as
 * `lambda-10` also does.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object AppAutoSizeTextLambda8 {
  @Composable
  operator fun invoke() {
    Surface(color = MaterialTheme.colorScheme.error,
        content = ComposableSingletonsAppAutoSizeText.`lambda-7`)
  }
}
