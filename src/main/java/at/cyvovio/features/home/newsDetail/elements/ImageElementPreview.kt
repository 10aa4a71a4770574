/*
 * Renders ImageElement in a Compose preview from an image fixture that overrides only the image
 * URL and keeps every other fixture default.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun ImageElementPreview() {
    ImageElement(
        config = NewsElementConfig.ImageConfig.fixture(
            imageUrl = "https://picsum.photos/id/242/700/800"
        )
    )
}
