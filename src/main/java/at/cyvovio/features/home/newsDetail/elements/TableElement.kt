/*
 * Shows a news table by passing the config's HTML to the shared web view in table mode, under a
 * key built from the article id and a hash of that HTML.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.components.webview.WebDisplayMode
import at.cyvovio.ui.theme.Theme

@Composable
fun TableElement(
    modifier: Modifier = Modifier,
    newsId: String,
    config: NewsElementConfig.TableConfig
) {
    // A null html gives an empty string and a hash of 0, so newsId "1234" yields the key
    // "article_1234_table_0".
    LaolaWebView(
        modifier = modifier,
        htmlContent = config.html.orEmpty(),
        mode = WebDisplayMode.TABLE,
        webViewKey = "article_${newsId}_table_${config.html?.hashCode() ?: 0}"
    )
}

@Preview(showBackground = true)
@Composable
private fun TableElementPreview() {
    Theme {
        TableElement(newsId = "1234", config = NewsElementConfig.TableConfig(html = null))
    }
}
