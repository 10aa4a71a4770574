/*
 * Previews Tabs with three fixture items and a pager state whose page-count lambda reads the list
 * size, so tabs and pages stay equal in number.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import at.cyvovio.business.model.fixtures.fixtures

@Suppress("unused")
private val tabsPreview: @Composable () -> Unit = {
    val tabItems = TabItem.fixtures(3)
    val pagerState = rememberPagerState(pageCount = { tabItems.size })

    Tabs(
        tabs = tabItems,
        pagerState = pagerState,
    )
}
