package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElement
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.NewsElementConfigType

@PreviewPortraitLandscape
@Composable
fun NewsElementViewPreview() {
    // A TEXT element with the default modifier and a no-op page handler shows the view without any
    // caller-supplied layout.
    NewsElementView(
        newsId = "1234",
        newsElement = NewsElement(1, NewsElementConfigType.TEXT, NewsElementConfig.TextConfig.fixture()),
        showPlaceholder = false,
        onPageChanged = {}
    )
}
