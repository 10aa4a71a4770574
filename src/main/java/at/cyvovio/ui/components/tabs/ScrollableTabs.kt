/*
 * Draws a horizontally scrollable row of uppercase tab labels kept in step with a pager. The
 * pager's current page picks the highlighted tab, and tapping a tab animates the pager to that
 * page inside a remembered coroutine scope. When no width is passed, each tab gets an even share
 * of the screen width, never less than the Material minimum tab width.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import at.cyvovio.business.model.fixtures.CompetitionDetailFixtures
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun ScrollableTabs(
    tabs: List<TabItem>,
    pagerState: PagerState,
    textStyle: TextStyle = MaterialTheme.textStyle.captionBlackItalic,
    selectedTextColor: Color = MaterialTheme.colors.tint,
    unselectedTextColor: Color = MaterialTheme.colors.primary,
    containerColor: Color = MaterialTheme.colors.background,
    tabWidth: Dp? = null,
    enabled: Boolean = true,
) {
    // Remembered before the empty-list return, so the scope is requested on every composition
    // whether or not any tabs exist.
    val scope = rememberCoroutineScope()
    if (tabs.isEmpty()) return
    // Keeps the selected index valid when the pager has more pages than there are tabs; for
    // example, page 5 with 3 tabs selects index 2. The range is never empty because the empty case
    // returned above.
    val currentPage = pagerState.currentPage.coerceIn(0, tabs.size - 1)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // For example, a 360dp screen with 3 tabs gives 120dp per tab, while 10 tabs would give 36dp
    // and be raised to the minimum tab width.
    val calculatedTabWidth = tabWidth
        ?: ((screenWidth / tabs.size).coerceAtLeast(TabRowDefaults.ScrollableTabRowMinTabWidth))

    SecondaryScrollableTabRow(
        selectedTabIndex = currentPage,
        containerColor = containerColor,
        contentColor = MaterialTheme.colors.primary,
        edgePadding = 0.dp,
        minTabWidth = calculatedTabWidth,
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == currentPage
            Tab(
                selected = selected,
                onClick = {
                    if (enabled && index < tabs.size) {
                        scope.launch {
                            try {
                                // Any exception thrown by the animated scroll is logged instead of
                                // reaching the coroutine scope.
                                pagerState.animateScrollToPage(index)
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to scroll to page $index")
                            }
                        }
                    }
                },
                text = {
                    Text(
                        text = tab.title.asString().uppercase(Locale.ROOT),
                        color = if (selected) selectedTextColor else unselectedTextColor,
                        textAlign = TextAlign.Center,
                        style = textStyle,
                    )
                },
                selectedContentColor = MaterialTheme.colors.tint,
                unselectedContentColor = MaterialTheme.colors.primary,
            )
        }
    }
}

@Preview
@Composable
private fun ScrollableTabsPreview() {
    // The pager's page count is tied to the fixture list size, so every page has a matching tab.
    val tabs = TabItem.CompetitionDetailFixtures()
    Theme {
        ScrollableTabs(
            tabs = tabs,
            pagerState = rememberPagerState(pageCount = { tabs.size }),
        )
    }
}
