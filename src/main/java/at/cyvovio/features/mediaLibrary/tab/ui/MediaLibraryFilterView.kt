/*
 * Renders a horizontally scrolling row of filter chips for a media library tab and reports which
 * chip the user taps. MediaLibraryFilterSection lays out one MediaLibraryFilterItem for each
 * TvFilter and marks an item as selected when its type matches the current filter's type. It also
 * gives each item a remembered click callback bound to that filter. Each item draws a card holding
 * an optional icon, an uppercase label and an optional count badge, switches to the tint color
 * when selected, and applies the placeholder modifier while loading.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.business.model.data.TvFilter
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Selection is decided by comparing type values only, so a null current filter leaves every chip
 * unselected.
 */
@Composable
fun MediaLibraryFilterSection(
    modifier: Modifier = Modifier,
    filters: List<TvFilter>,
    filter: TvFilter?,
    loading: Boolean,
    onFilterSelected: (TvFilter) -> Unit,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(MaterialTheme.dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        // Items are addressed by position with no explicit keys, so reordering the list makes each
        // slot show a different filter.
        items(filters.size) { index ->
            with(filters[index]) {
                MediaLibraryFilterItem(
                    filter = this,
                    isSelected = filter?.type == type,
                    loading = loading,
                    onClick = remember(onFilterSelected, this) {
                        {
                            // Inside with, this is the TvFilter, so each chip reports its own
                            // filter. The lambda is remembered per callback and filter, so
                            // recomposition reuses it until either one changes.
                            onFilterSelected(this)
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun MediaLibraryFilterItem(
    modifier: Modifier = Modifier,
    filter: TvFilter,
    isSelected: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {

    // This color applies to the label only, because the icon is tinted separately below.
    val contentColor = if (isSelected) MaterialTheme.colors.tint else MaterialTheme.colors.primary
    Card(
        modifier = modifier
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
            .defaultPlaceholder(loading)
            .debounceClickable {
                onClick()
            },
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colors.background),
        elevation = CardDefaults.cardElevation(4.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.spacing3S, vertical = MaterialTheme.dimensions.spacingS),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
        ) {
            // The icon is drawn only when the filter has one. When the chip is selected the icon
            // is tinted to match the label; otherwise it keeps its own colors.
            filter.icon?.let { icon ->
                AppAsyncImage(
                    model = icon,
                    modifier = Modifier.size(12.dp),
                    filter = if (isSelected) ColorFilter.tint(MaterialTheme.colors.tint) else null,
                )
            }
            Text(
                text = filter.label.uppercase(),
                color = contentColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.textStyle.captionBold.copy(
                    lineHeight = 19.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    )
                )
            )
            // The badge appears only for a non-null count above zero. For example, a count of 3
            // shows "3", while a count of 0 or a null count shows no badge at all.
            filter.highlightCount?.let { count ->
                if (count > 0) {
                    // The background image is drawn first and the count text is centered on top of
                    // it.
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.badge_background),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                        )
                        Text(
                            text = count.toString(),
                            color = Color.White,
                            style = MaterialTheme.textStyle.captionBlackItalic.copy(
                                lineHeight = 17.sp,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = true
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun MediaLibraryFilterSectionPreview() {
    // The preview renders an empty theme wrapper with no filter row inside.
    Theme {
    }
}
