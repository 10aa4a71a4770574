/*
 * Renders a news quote block: a theme-tinted quote icon beside the quote in upper-case italics,
 * with its attribution underneath when there is one. A null or blank quote draws nothing, while a
 * missing attribution only drops the second line.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun QuoteElement(
    modifier: Modifier = Modifier,
    config: NewsElementConfig.QuoteConfig
) {
    // These are copied into locals so that the isNullOrBlank checks below can smart-cast them to a
    // non-null String for Text.
    val quote = config.quote
    val quoteFrom = config.from

    // A null, empty or whitespace-only quote emits nothing at all, not even the icon.
    if (quote.isNullOrBlank()) return

    // Top alignment keeps the icon level with the first line of a quote that wraps over several
    // lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, so its null contentDescription leaves it out for accessibility
        // services.
        Image(
            painter = painterResource(id = R.drawable.ic_quote),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
        )

        Column(
            modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingS),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = quote.uppercase(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.bodyBlack.copy(
                    fontStyle = FontStyle.Italic
                )
            )

            // A blank attribution is hidden just like a null one, so a value of " " shows no
            // second line.
            if (!quoteFrom.isNullOrBlank()) {
                Text(
                    text = quoteFrom,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.callout
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun QuoteElementPreview() {
    Theme {
        // Setting from to null previews the layout with the quote only.
        QuoteElement(
            config = NewsElementConfig.QuoteConfig(
                quote = "Hallo. Noch eine Quote",
                from = null
            )
        )
    }
}
