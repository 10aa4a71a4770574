/*
 * Draws a row of uppercase tab labels tied to a PagerState. The highlighted tab follows
 * pagerState.currentPage, and clicking a label animates the pager to that tab's page in a
 * coroutine scope owned by this composable. Each tab keeps its own click timestamp, so clicks on
 * the same tab within 500 ms are dropped. Errors from the scroll are logged instead of being
 * thrown.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun Tabs(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    pagerState: PagerState,
    style: TextStyle = MaterialTheme.textStyle.captionBlackItalic,
    selectedTextColor: Color = MaterialTheme.colors.tint,
    unselectedTextColor: Color = MaterialTheme.colors.primary,
    containerColor: Color = MaterialTheme.colors.background,
    enabled: Boolean = true,
) {
    // This scope lasts across recompositions and is cancelled when Tabs leaves the composition,
    // which stops any scroll animation still running.
    val scope = rememberCoroutineScope()

    // The index comes from currentPage, so the indicator also moves when the user swipes the
    // pager, not only when a tab is clicked.
    SecondaryTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = MaterialTheme.colorScheme.primary,
    ) {
        tabs.forEachIndexed { index, tabItem ->
            val isSelected: Boolean = pagerState.currentPage == index
            val textColor: Color = if (isSelected) selectedTextColor else unselectedTextColor

            val title = tabItem.title.asString().uppercase()

            Box(
                modifier =
                    Modifier
                        .composed {
                            // Because the state is remembered inside composed, each tab gets its
                            // own timestamp, so a fast click on another tab is not blocked. The
                            // starting value of 0 lets the first click through.
                            val lastClickTime = remember { mutableLongStateOf(0L) }
                            val debounceTimeMs = 500L // 500ms debounce

                            clickable(enabled = enabled, onClick = {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - lastClickTime.longValue < debounceTimeMs) {
                                    return@clickable
                                }
                                lastClickTime.longValue = currentTime

                                if (tabs.isEmpty()) return@clickable
                                scope.launch {
                                    try {
                                        // This call suspends until the animation ends, and any
                                        // exception it throws is caught and logged below.
                                        pagerState.animateScrollToPage(index)
                                    } catch (e: Exception) {
                                        Timber.e(e, "Failed to scroll to page $index")
                                    }
                                }
                            })
                        }.padding(
                            horizontal = MaterialTheme.dimensions.spacingXS,
                            vertical = MaterialTheme.dimensions.spacingM,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // With softWrap off and maxLines set to 1, each label stays on one line and a long
                // title is cut off with an ellipsis.
                Text(
                    text = title,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = style,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun TabsPreview() {
    Theme {
    }
}
