/*
 * Draws a drawable cropped to fill its bounds, faded out by a vertical gradient mask. Only the
 * gradient colors' alpha matters: DstIn keeps the image where the mask is opaque and clears it
 * where the mask is transparent. The offscreen layer makes the mask affect only this image.
 */
package at.cyvovio.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import at.cyvovio.R
import at.cyvovio.ui.theme.Theme

@Composable
fun ImageWithLinearGradient(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    list: List<Color> = listOf(
        Color.White,
        Color.White,
        Color.White,
        Color.White.copy(alpha = .9f),
        Color.White.copy(alpha = .6f),
        Color.White.copy(alpha = .4f),
        Color.Transparent,
        Color.Transparent,
    )
) {
    // Offscreen compositing lets the DstIn gradient mask the drawn image.
    val gradient = modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            // Drawing the content first makes the following rect act as a mask over it rather than
            // paint beneath it.
            drawContent()
            // Colors are spaced evenly from top to bottom; with the default eight stops, the image
            // is fully opaque over the top 2/7 of the height and fully cleared over the last 1/7.
            drawRect(Brush.verticalGradient(list), blendMode = BlendMode.DstIn)
        }
    Image(
        painter = painterResource(id),
        contentDescription = null,
        modifier = gradient,
        contentScale = ContentScale.Crop,
    )
}

@Preview(showBackground = true)
@Composable
private fun ImageWithLinearGradientPreview() {
    Theme {
        ImageWithLinearGradient(R.drawable.shop_banner)
    }
}
