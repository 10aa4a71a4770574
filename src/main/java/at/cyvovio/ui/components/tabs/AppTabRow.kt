/*
 * Draws a compact 32dp tab row in which the selected tab is marked by a filled shape behind its
 * label rather than an underline. The caller supplies the items, the selected index and a
 * callback. A tap first moves the local selection index and then reports the tapped item, so the
 * highlight moves even if the caller never updates selectedIndex. Shapes, colors, padding,
 * capitalization and dividers all come from the AppTabRowStyle.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.ui.theme.Theme

/**
 * Generic over T so that onTabSelected receives the caller's own item type without a cast.
 */
@Composable
fun <T : AppTabRowItem> AppTabRow(
    tabItems: List<T>,
    selectedIndex: Int,
    onTabSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    style: AppTabRowStyle = AppTabRowStyle.default()
) {
    // The selection is kept locally and reseeded whenever selectedIndex changes, so a later
    // change to selectedIndex from the caller moves the highlight.
    val selectedTab = remember(selectedIndex) { mutableIntStateOf(selectedIndex) }

    // The local selection index drives both the indicator position and each tab's text styling,
    // and clipping with tabShape rounds the whole container.
    SecondaryTabRow(
        selectedTabIndex = selectedTab.intValue,
        modifier = modifier
            .height(32.dp)
            .fillMaxWidth()
            .clip(style.tabShape),
        containerColor = style.containerColor,
        indicator = {
            // Highlight drawn behind the tabs instead of an underline
            Box(
                modifier = Modifier
                    .zIndex(-1f)
                    .tabIndicatorOffset(selectedTab.intValue)
                    .fillMaxSize()
                    .padding(style.selectedTabPadding)
                    .background(style.selectedTabColor, style.tabShape)
            )
        },
        divider = {},
        tabs = {
            tabItems.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .clip(style.tabShape)
                        .clickableNoRippleEffect {
                            // The local state is set before the callback runs, so the highlight
                            // moves at once; if the caller then passes a different selectedIndex,
                            // remember reseeds the state with that value.
                            selectedTab.intValue = index
                            onTabSelected(item)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The inner box matches the row's 32dp height and pads the label by 6dp above
                    // and below to keep it vertically centered.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .clip(style.tabShape)
                            .padding(top = 6.dp, bottom = 6.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Each label comes from the item's own string resource id; with
                        // textAllCaps it is uppercased through Kotlin's locale-invariant
                        // uppercase().
                        val label = stringResource(id = item.itemNameResource())

                        // The selected tab gets its own color and a SemiBold copy of the base text
                        // style, while other tabs use the base style unchanged.
                        Text(
                            text = if (style.textAllCaps)
                                label.uppercase()
                            else label,
                            color = if (index == selectedTab.intValue)
                                style.selectedTabTextColor
                            else
                                style.unselectedTabTextColor,
                            style = if (index == selectedTab.intValue)
                                style.textStyle.copy(fontWeight = FontWeight.SemiBold)
                            else
                                style.textStyle
                        )
                    }

                    // Dividers next to the selected tab are hidden
                    if (style.addDivider && index != tabItems.size - 1) {
                        // A divider is hidden when its tab is the selected one or sits just left
                        // of it. For example, with four tabs and tab 2 selected, tab 3 gets no
                        // divider because it is last, tabs 1 and 2 fade theirs out, and only tab 0
                        // shows a divider.
                        AnimatedVisibility(
                            visible = !(index == selectedTab.intValue - 1 || index == selectedTab.intValue),
                            modifier = Modifier.align(Alignment.CenterEnd),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            VerticalDivider()
                        }
                    }
                }
            }
        },
    )
}

@Preview
@Composable
private fun AppTabRowLightThemePreview() {
    Theme {
    }
}
