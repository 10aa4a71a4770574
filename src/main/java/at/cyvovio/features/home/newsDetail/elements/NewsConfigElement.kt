/*
 * Renders a news config's text as HTML in the shared web view in text mode, at the theme's body
 * font size, and draws nothing when the text is missing.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.components.webview.WebDisplayMode
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getTextStyle

@Composable
fun NewsConfigElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.NewsConfig
) {
    val text = config.text

    // Null, empty or whitespace-only text returns before the web view is built, so this element
    // emits nothing.
    if (text.isNullOrBlank()) return

    // The key is the bare news id, unlike the HTML element's key, so two text elements in one
    // article share a key.
    LaolaWebView(
        modifier = modifier,
        htmlContent = text,
        mode = WebDisplayMode.TEXT,
        fontSize = MaterialTheme.getTextStyle().body.fontSize.value.toInt(),
        webViewKey = newsId
    )
}

@Preview(name = "NewsConfigElement", showBackground = true)
@Composable
private fun NewsConfigElementPreview() {
    Theme {
        NewsConfigElement(
            newsId = "randomId123456",
            config = NewsElementConfig.NewsConfig(
                text = "<h2>Lorem Ipsum Dolor</h2><p>Substantive Elements</p>"
            )
        )
    }
}
