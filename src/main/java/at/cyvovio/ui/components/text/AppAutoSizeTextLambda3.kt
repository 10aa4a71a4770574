/*
 * Renders the same sentence as `lambda-1`, but sets a 14.sp floor on the text size and ellipsis
 * overflow.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

internal object AppAutoSizeTextLambda3 {
  @Composable
  operator fun invoke() {
    // Only this sample passes minTextSize and overflow, so with it only this sample differs from
    // `lambda-1`.
    AutoSizeText(text = "This is a bunch of text that will be auto sized", modifier = Modifier.fillMaxSize(),
        minTextSize = 14.sp, alignment = Alignment.CenterStart, overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodyMedium)
  }
}
