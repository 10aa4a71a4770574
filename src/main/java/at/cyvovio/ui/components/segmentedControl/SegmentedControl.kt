/*
 * Renders a pill-shaped row of selectable segments, plus a text style for their labels. The caller
 * owns the selection: a tap only reports the tapped index through onSegmentSelected. The caller
 * must pass that index back as selectedItemIndex for the thumb to move.
 */
package at.cyvovio.ui.components.segmentedControl

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Equal-width segments, one per item; the selected index sits on the thumb colour. An index outside
 * the items highlights none.
 */
@Composable
fun <T> SegmentedControl(
    items: List<T>,
    selectedItemIndex: Int,
    onSegmentSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    // One shape serves the track and every segment, so the thumb's rounded corners match the
    // track.
    val shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS)
    // The 2 dp padding insets every segment from the track edge, leaving a visible rim around the
    // thumb.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.segmentedControlBackgroundColor, shape)
            .padding(2.dp),
    ) {
        // Each segment gets weight 1; three items in 300 dp of content width get 100 dp each. An
        // empty list draws only the track.
        items.forEachIndexed { index, item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .background(
                        if (index == selectedItemIndex) MaterialTheme.colors.segmentedControlThumbColor else Color.Transparent
                    )
                    .clickable { onSegmentSelected(index) }
                    .padding(vertical = MaterialTheme.dimensions.spacingXS),
                contentAlignment = Alignment.Center,
            ) {
                // content receives only the item, so a label that needs the selection state, such
                // as SegmentText, must compare the index itself.
                content(item)
            }
        }
    }
}

@Composable
fun SegmentText(text: String, isSelected: Boolean) {
    Text(
        text = text,
        color = if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
        style = if (isSelected) MaterialTheme.textStyle.captionBold else MaterialTheme.textStyle.caption,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
