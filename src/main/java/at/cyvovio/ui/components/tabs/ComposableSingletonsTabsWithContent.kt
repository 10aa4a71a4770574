package at.cyvovio.ui.components.tabs

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.fixtures.fixtures

@Suppress("unused")
private val tabsWithContentPreview: @Composable () -> Unit = {
    TabsWithContent(
        tabItems = TabItem.fixtures(3),
    ) {
    }
}

/**
 * Same three fixtures as the preview above, with checked set to true, to show the checked state.
 */
@Suppress("unused")
private val tabsWithContentPreviewChecked: @Composable () -> Unit = {
    TabsWithContent(
        tabItems = TabItem.fixtures(3),
        checked = true,
    ) {
    }
}
