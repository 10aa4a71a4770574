/*
 * Renders a news element's HTML config in the shared web view in text mode, at the theme's body
 * font size, under a key built from the news id and the HTML's hash.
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
fun HtmlElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.HtmlConfig
) {
    val html = config.html
    // A null html becomes an empty document, so the web view always receives a string.
    val htmlContent = html ?: ""
    val displayMode = WebDisplayMode.TEXT
    val fontSize = MaterialTheme.getTextStyle().body.fontSize.value.toInt()

    // The key hashes the nullable html, not htmlContent, so a null html hashes to 0; different
    // HTML in one article usually gives a different key.
    LaolaWebView(
        modifier = modifier,
        htmlContent = htmlContent,
        mode = displayMode,
        fontSize = fontSize,
        webViewKey = "article_${newsId}_html_${html.hashCode()}"
    )
}

@Preview(name = "HtmlElement", showBackground = true)
@Composable
private fun HtmlElementPreview() {
    // The preview needs Theme because the element reads the theme's text style.
    Theme {
        HtmlElement(
            newsId = "123",
            config = NewsElementConfig.HtmlConfig(html = "Test Content")
        )
    }
}
