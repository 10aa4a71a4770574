/*
 * Draws a home-screen section header: a full-width column filled with the given color, holding a
 * row with the app logo, the uppercased title on one line and optional trailing content, then a
 * thin divider below. The caller's modifier is applied after the background, so any padding it
 * adds falls inside the colored area.
 */
package at.cyvovio.ui.components.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.LocalAppResources
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun HomeSectionTitle(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = MaterialTheme.colors.backgroundGroupedSecondary,
    content: @Composable (() -> Unit)? = null,
) {
    // Modifier order matters here: because background comes before then(modifier), the color also
    // covers the caller's padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .then(modifier),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed at 16dp high; FillHeight scales the width to keep the logo's aspect ratio, and
            // a null description leaves it out of accessibility reading.
            Image(
                painter = painterResource(LocalAppResources.current.logo),
                contentDescription = null,
                modifier = Modifier.height(16.dp),
                contentScale = ContentScale.FillHeight,
            )
            val style = MaterialTheme.textStyle.headlineBlack.copy(platformStyle = PlatformTextStyle(includeFontPadding = true))
            // weight(1f) gives the title whatever width remains after the logo and any trailing
            // content, so content keeps its own size at the row's end.
            AutoSizeText(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.spacingS)
                    .weight(1f),
                color = MaterialTheme.colors.primary,
                fontSize = style.fontSize,
                maxLines = 1,
                style = style,
            )
            content?.invoke()
        }
        // A 1dp rule in the theme's tint color, set apart from the row by spacingS.
        Box(
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.spacingS)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.tint),
        )
    }
}

@Composable
@Preview
private fun HomeSectionTitlePreview() {
    Theme {
        HomeSectionTitle(title = "Mehr für dich")
    }
}
