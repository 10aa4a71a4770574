package at.cyvovio.ui.components.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import at.cyvovio.business.model.fixtures.fixtures
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import kotlinx.coroutines.launch

/**
 * This component is used for navigation within a page and is composed of different elements, such
 * as Tabs and Pages. The Tabs can be either Scrollable or Segmented, depending on the use case. To
 * page between the content it is possible to tap the Tabs.
 *
 * @param tabs a list of [TabItem] including the labels of the tabs
 * @param pagerState the state of the pager including the current page and the total number of pages
 */
@Composable
fun TabsWithContent(
    tabs: List<TabItem>,
    modifier: Modifier = Modifier,
    tabsPadding: PaddingValues = PaddingValues(horizontal = MaterialTheme.dimensions.spacingM),
    isScrollable: Boolean = false,
    tabsLazyListState: LazyListState = rememberLazyListState(),
    pagerState: PagerState = rememberPagerState(pageCount = tabs::size),
    unselectedTextColor: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle = MaterialTheme.textStyle.headlineItalicBlack,
    containerColor: Color = MaterialTheme.colors.backgroundLight,
    beyondPageCount: Int = 0,
    hidden: Boolean = false,
    enabled: Boolean = true,
    minTabWidth: Dp? = null,
    content: @Composable (page: Int) -> Unit
) {
    val scope = rememberCoroutineScope()

    // This is saved through configuration changes and process recreation, so the initial scroll is
    // not repeated after a rotation, even though the LaunchedEffect runs again on the new
    // composition.
    var scrollToInitialPage by rememberSaveable { mutableStateOf(true) }

    // Keyed on Unit, so this runs once each time the component enters composition, not on every
    // page change.
    LaunchedEffect(key1 = Unit) {
        if (scrollToInitialPage) {
            // scrolls the tab list to the currently selected tab (only once, on first composition)
            scope.launch {
                // Scrolls to the tab before the target page, so one tab of context stays visible
                // to its left. Example: targetPage 3 gives index 2, and targetPage 0 gives -1,
                // which is clamped to 0. The upper bound is tabs.size rather than size - 1.
                tabsLazyListState.scrollToItem(
                    index = (pagerState.targetPage - 1).coerceIn(0, tabs.size)
                )
            }
            // Set to false right after the scroll is launched, without waiting for it to finish,
            // so a recomposition never queues a second initial scroll.
            scrollToInitialPage = false
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // there are two different types of tabs and depending on which type is chosen the
        // scrollable or the regular component is used
        AnimatedVisibility(visible = !hidden) {
            if (isScrollable) {
                ScrollableTabs(
                    tabs = tabs,
                    pagerState = pagerState,
                    textStyle = textStyle,
                    unselectedTextColor = unselectedTextColor,
                    containerColor = containerColor,
                    tabWidth = minTabWidth,
                    enabled = enabled
                )
            } else {
                // Only the segmented tabs take tabsPadding. The scrollable tabs ignore it, and
                // minTabWidth is passed to the scrollable ones alone.
                Tabs(
                    modifier = Modifier
                        .padding(tabsPadding),
                    tabs = tabs,
                    pagerState = pagerState,
                    style = textStyle,
                    unselectedTextColor = unselectedTextColor,
                    containerColor = containerColor,
                    enabled = enabled
                )
            }
        }

        // Swiping is turned off, so the page changes only through the tabs that share this
        // pagerState. With enabled false, no page change comes from this component.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            beyondViewportPageCount = beyondPageCount,
            userScrollEnabled = false
        ) { page ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // Each page is top-centered in a box that fills the whole page, so short content
                // sits at the top.
                content(page)
            }
        }
    }
}

@PreviewTablet
@Composable
private fun TabsWithContentPreview() {
    Theme {
        TabsWithContent(
            tabs = TabItem.fixtures(3)
        ) { page ->
            Text(text = "Page $page")
        }
    }
}

@PreviewTablet
@Composable
private fun TabsWithContentScrollablePreview() {
    Theme {
        TabsWithContent(
            tabs = TabItem.fixtures(3),
            isScrollable = true
        ) { page ->
            Text(text = "Page $page")
        }
    }
}
