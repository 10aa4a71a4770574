package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElement
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.NewsElementConfigType

@PreviewPortraitLandscape
@Composable
fun NewsElementViewPreview() {
    // A TEXT element with a null modifier and a no-op click handler shows the view without any
    // caller-supplied layout.
    NewsElementView(
        eventId = "1234",
        newsElement = NewsElement(1, NewsElementConfigType.TEXT, NewsElementConfig.TextConfig.fixture()),
        showElementDescription = false,
        modifier = null,
        onSlideshowImageClick = {}
    )
}
