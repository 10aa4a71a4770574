/*
 * Previews SlideshowElement with a default slideshow fixture and a placeholder event id, with
 * element descriptions off and image clicks going to an empty handler.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun SlideshowElementPreview() {
    SlideshowElement(
        eventId = "1234",
        slideshowConfig = NewsElementConfig.SlideshowConfig.fixture(),
        showElementDescription = false,
        onSlideshowImageClick = {}
    )
}
