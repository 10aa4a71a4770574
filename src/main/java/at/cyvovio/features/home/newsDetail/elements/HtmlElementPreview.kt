package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun HtmlElementPreview() {
    // The news id is a placeholder, and the HTML comes from the fixture defaults.
    HtmlElement(
        newsId = "1234",
        config = NewsElementConfig.HtmlConfig.fixture()
    )
}
