/*
 * Renders a centred empty-state block that stacks an optional tinted icon, a title and a message
 * in a column, all in the theme's secondary colour. A private preview wraps it in Theme with
 * sample watchlist strings and a trophy icon.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The caller's modifier comes first and fillMaxWidth plus horizontal padding are chained after it.
 * Vertical centring only shows when that modifier gives the column more height than its content,
 * since a Column otherwise wraps its children.
 */
@Composable
fun EmptyPlaceholder(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    title: String,
    message: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // icon is a drawable resource id. When it is null no image is drawn, but the title keeps
        // its top padding, so the spacing above the title stays the same.
        if (icon != null) {
            Image(
                modifier = Modifier
                    .size(48.dp),
                painter = painterResource(id = icon),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
                contentDescription = null
            )
        }
        Text(
            modifier = Modifier
                .padding(
                    top = MaterialTheme.dimensions.spacingM,
                    bottom = MaterialTheme.dimensions.spacingS
                ),
            text = title,
            color = MaterialTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.bodyBlack
        )
        // Filling the width lets the centred message wrap inside the padded column rather than at
        // its own text width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = message,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.textStyle.text
        )
    }
}

@PreviewLight
@PreviewDark
@Composable
private fun EmptyPlaceholderPreview() {
    Theme {
        EmptyPlaceholder(
            icon = R.drawable.ic_trophy,
            title = stringResource(R.string.your_watchlist_is_empty),
            message = stringResource(R.string.watchlist_empty_message)
        )
    }
}
