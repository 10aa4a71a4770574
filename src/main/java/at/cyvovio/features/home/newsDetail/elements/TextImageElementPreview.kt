/*
 * Previews TextImageElement with a placeholder news id and a fixture that sets the text, the image
 * URL and the caption together.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun TextImageElementPreview() {
    // The text is an HTML paragraph with umlaut entities and an anchor link, so one preview
    // supplies marked-up text, a remote image and a caption at once.
    TextImageElement(
        newsId = "1234",
        config = NewsElementConfig.TextImageConfig.fixture(
            text = "<p>Ob mit oder ohne Ger&uuml;chte &uuml;ber ein m&ouml;gliches Karriereende lieferte der Norweger in Slowenien eine regelrechte Machtdemonstration ab. In der Entscheidung fuhr er von einem mit <a href=\"https://www.news-portal.example\">Manuel Feller</a> geteilten sechsten Platz noch sensationell zum Tagessieg.</p>",
            imageUrl = "https://picsum.photos/id/242/700/800",
            caption = "Image caption example"
        )
    )
}
