/*
 * Previews TextElement with a placeholder news id and a text fixture whose first positional
 * argument is one HTML paragraph.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun TextElementPreview() {
    // The paragraph mixes HTML entities for umlauts with an anchor link, so the preview shows how
    // TextElement handles both.
    TextElement(
        newsId = "1234",
        config = NewsElementConfig.TextConfig.fixture(
            "<p>Ob mit oder ohne Ger&uuml;chte &uuml;ber ein m&ouml;gliches Karriereende lieferte der Norweger in Slowenien eine regelrechte Machtdemonstration ab. In der Entscheidung fuhr er von einem mit <a href=\"https://www.news-portal.example\">Manuel Feller</a> geteilten sechsten Platz noch sensationell zum Tagessieg.</p>"
        )
    )
}
