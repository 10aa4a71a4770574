/*
 * Renders one liveticker filter as a small rounded chip holding an icon and an uppercase label,
 * whose colours invert between the selected and unselected state. The caller passes in the
 * selection and any click handling through the modifier, since the view keeps no state of its own.
 * A preview stacks every filter with only one shown as selected.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp

import at.cyvovio.business.model.data.LivetickerFilter
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun LivetickerFilterView(
    filter: LivetickerFilter,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its sizing and clicks sit outside the chip. Clip runs
    // before background so the fill takes the rounded corners, and padding runs after background
    // so the padded area is coloured too.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.backgroundGroupedSecondary
            )
            .padding(
                horizontal = MaterialTheme.dimensions.spacing3S,
                vertical = MaterialTheme.dimensions.spacingS,
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(12.dp),
            painter = painterResource(filter.iconRes),
            contentDescription = null,
            // The OESV icon keeps its own colours
            tint = if (filter == LivetickerFilter.OESV) {
                Color.Unspecified
            } else if (selected) {
                // Other icons are tinted to contrast with the chip fill: light on primary when
                // selected, primary on the grouped secondary background otherwise.
                MaterialTheme.colors.backgroundLight
            } else {
                MaterialTheme.colors.primary
            },
        )
        // The label colour follows the same selected rule as the non-OESV icon tint, so both
        // invert together; font padding is kept on.
        Text(
            text = stringResource(filter.descriptionRes).uppercase(),
            color = if (selected) MaterialTheme.colors.backgroundLight else MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = true,
                ),
            ),
        )
    }
}

@PreviewThemes
@Composable
private fun LivetickerFilterViewPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LivetickerFilter.entries.forEach {
            // Only ALL is marked selected, so the preview shows both chip states side by side.
            LivetickerFilterView(
                filter = it,
                selected = it == LivetickerFilter.ALL,
            )
        }
    }
}
