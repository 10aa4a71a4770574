/*
 * Renders one tappable, full-width bottom sheet row made of an optional 24dp icon and up to two
 * lines of text, spaced and padded with the theme's spacingM dimension, plus a preview that wraps
 * it in the app theme.
 */
package at.cyvovio.ui.components.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getDimensions
import at.cyvovio.ui.theme.getTextStyle
import at.cyvovio.ui.utils.LoremIpsum

/**
 * The whole row, padding included, responds to taps, because clickable comes before padding in the
 * modifier chain.
 */
@Composable
fun BottomSheetItem(@DrawableRes iconRes: Int?, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = MaterialTheme.getDimensions().spacingM,
                vertical = MaterialTheme.getDimensions().spacingM
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacingM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes no icon is drawn and spacedBy adds no gap, so the text starts right
        // at the padded edge.
        if (iconRes != null) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Text that needs more than two lines is cut with an ellipsis, which keeps the row height
        // bounded.
        Text(
            text = text,
            style = MaterialTheme.getTextStyle().bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Uses long placeholder text so the preview shows the two-line ellipsis, with an empty click
 * handler.
 */
@Preview
@Composable
private fun BottomSheetItemPreview() {
    Theme {
        // Android framework drawable resource id
        BottomSheetItem(iconRes = 17301559, text = LoremIpsum.long()) {

        }
    }
}
