/*
 * Draws a small red badge reading "DEV" in white text, set below the top by the theme's 2XL
 * spacing, and gives the design tool a preview that shows the badge alone.
 */
package at.cyvovio.ui.components.devbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.theme.dimensions

@Composable
fun DevModeBanner() {
    // The padding comes before the background, so the top gap stays clear and only the area around
    // the text turns red.
    Box(
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacing2XL)
            .background(Color.Red),
        contentAlignment = Alignment.TopStart
    ) {
        // The 1.dp padding leaves a thin red edge around the label.
        Text(
            text = "DEV",
            modifier = Modifier.padding(1.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Preview
@Composable
fun DevModeBannerPreview() {
    DevModeBanner()
}
