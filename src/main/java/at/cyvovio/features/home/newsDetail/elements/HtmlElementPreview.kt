package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun HtmlElementPreview() {
    // The event id is a placeholder, and the HTML comes from the fixture defaults.
    HtmlElement(
        eventId = "1234",
        htmlConfig = NewsElementConfig.HtmlConfig.fixture()
    )
}
