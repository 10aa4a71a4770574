/*
 * Shows a news image config as a full-width picture with rounded corners, loaded asynchronously
 * from its image value, with a crossfade when the load finishes.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getDimensions

import coil.request.ImageRequest

@Composable
fun ImageElement(
    modifier: Modifier = Modifier,
    config: NewsElementConfig.ImageConfig
) {

    // The corner radius comes from the theme's extra-small dimension, so the rounding follows the
    // active theme.
    val cornerRadius = MaterialTheme.getDimensions().cornerRadiusXS
    val roundedCornerShape = RoundedCornerShape(cornerRadius)

    // The caller's modifiers come first in the chain, then full width and clipping, so the rounded
    // clip applies at the full-width size.
    val imageModifier = modifier
        .fillMaxWidth()
        .clip(roundedCornerShape)

    val context = LocalContext.current
    // FillWidth scales the image, keeping its aspect ratio, so that its width matches the slot
    // width.
    AppAsyncImage(
        model = ImageRequest.Builder(context)
            .data(config.image)
            .crossfade(true)
            .build(),
        scale = ContentScale.FillWidth,
        modifier = imageModifier
    )
}

@Preview(name = "ImageElement", showBackground = true)
@Composable
private fun ImageElementPreview() {
    // Theme is needed here because the element reads the theme's dimensions.
    Theme {
        ImageElement(
            config = NewsElementConfig.ImageConfig(
                image = "sample_banner_image"
            )
        )
    }
}
