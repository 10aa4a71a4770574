package at.cyvovio.ui.components.tabs

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.fixtures.fixtures

@Suppress("unused")
private val tabsWithContentPreview: @Composable () -> Unit = {
    TabsWithContent(
        tabs = TabItem.fixtures(3),
    ) {
    }
}

/**
 * Same three fixtures as the preview above, with isScrollable set, to show the scrollable tabs.
 */
@Suppress("unused")
private val tabsWithContentPreviewChecked: @Composable () -> Unit = {
    TabsWithContent(
        tabs = TabItem.fixtures(3),
        isScrollable = true,
    ) {
    }
}
