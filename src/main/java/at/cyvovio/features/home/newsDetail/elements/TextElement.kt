/*
 * Shows the HTML of a news text block in the shared web view in text mode, sized to the theme's
 * body font; a null or blank text renders nothing.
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
import at.cyvovio.ui.theme.textStyle

@Composable
fun TextElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.TextConfig
) {
    // Besides skipping empty content, this check lets config.text be passed below as a non-null
    // String.
    if (config.text.isNullOrBlank()) return

    // fontSize is the body style's sp value truncated to Int, so 16.5 sp becomes 16. Unlike the
    // table, the key here is just the article id.
    LaolaWebView(
        modifier = modifier,
        htmlContent = config.text,
        mode = WebDisplayMode.TEXT,
        webViewKey = newsId,
        fontSize = MaterialTheme.textStyle.body.fontSize.value.toInt()
    )
}

@Preview(showBackground = true)
@Composable
private fun TextElementPreview() {
    Theme {
        TextElement(newsId = "1234", config = NewsElementConfig.TextConfig(text = "Hallo. Noch eine Quote"))
    }
}
