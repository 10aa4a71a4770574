/*
 * Previews NewsConfigElement with a placeholder news id and a news fixture that sets a header and
 * a thumb value.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun NewsConfigElementPreview() {
    // The text is an HTML paragraph with one anchor, so the preview shows how embedded markup and
    // links come through this element.
    NewsConfigElement(
        newsId = "1234",
        config = NewsElementConfig.NewsConfig.fixture(
            text = "<p>This is a news item with <a href=\"https://www.news-portal.example\">a link</a>.</p>",
            thumb = "image",
            header = "News title"
        )
    )
}
