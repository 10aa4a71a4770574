/*
 * Shows the Material circular progress indicator, coloured with the app's tint unless the caller
 * passes another colour.
 */
package at.cyvovio.ui.components.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import at.cyvovio.ui.theme.colors

@Composable
fun AppProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.tint,
) {
    CircularProgressIndicator(modifier = modifier, color = color)
}
