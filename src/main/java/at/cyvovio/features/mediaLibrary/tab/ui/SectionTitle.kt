/*
 * Draws a section header: a brand logo, the title in upper case on a single line, and an optional
 * navigation arrow, with a thin divider underneath. Tapping and the arrow both need a non-null
 * onClick and loading set to false. While loading, placeholders cover the logo and the title, and
 * taps are switched off. The three previews show the plain, clickable and loading states.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.LocalAppResources
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    loading: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.backgroundGroupedSecondary,
    onClick: (() -> Unit)? = null,
) {
    // A null title draws nothing at all, not even the divider.
    title ?: return
    // The caller's modifier is added with then after the background and the click handling, so any
    // padding passed in sits inside the tinted, tappable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .debounceClickable(enabled = onClick != null && !loading, onClick = onClick ?: {})
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(LocalAppResources.current.logo),
                contentDescription = null,
                modifier = Modifier
                    .height(16.dp)
                    .defaultPlaceholder(visible = loading),
                contentScale = ContentScale.FillHeight,
            )
            // The style is kept in a local so that the copied style and the explicit fontSize both
            // come from the same text style.
            val style = MaterialTheme.textStyle.bodyBlack
            AutoSizeText(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.spacingS)
                    .weight(1f)
                    .defaultPlaceholder(visible = loading),
                color = MaterialTheme.colors.primary,
                style = style.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    )
                ),
                fontSize = style.fontSize,
                maxLines = 1,
            )
            // This uses the same test as the click handling, so the arrow shows only when the
            // header will respond to a tap. For example, loading = true with an onClick set hides
            // the arrow.
            if (onClick != null && !loading) {
                Image(
                    painter = painterResource(R.drawable.ic_navigate),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )
            }
        }
        // A 1dp divider in the tint colour, set apart from the row by spacingS.
        Box(
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.spacingS)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.tint)
        )
    }
}

@Preview
@Composable
private fun SectionTitlePreview() {
    Theme {
        SectionTitle(
            title = "Title"
        )
    }
}

@Preview
@Composable
private fun SectionTitlePreviewClickable() {
    Theme {
        SectionTitle(
            title = "Title",
            onClick = { }
        )
    }
}

@Preview
@Composable
private fun SectionTitlePreviewLoading() {
    // This passes onClick to show that loading still hides the arrow and blocks taps.
    Theme {
        SectionTitle(
            loading = true,
            title = "Title",
            onClick = { }
        )
    }
}
