/*
 * Renders a lazy list with the theme's medium spacing at top and bottom, and adds the caller's
 * bottom padding only while the shared tab bar reports itself hidden. Visibility is collected from
 * the tab bar manager's state flow, so the list's padding recomputes whenever the bar shows or
 * hides.
 */
package at.cyvovio.features.tagDetail.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.theme.dimensions

@Composable
fun SpacedLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    paddingValues: PaddingValues,
    content: LazyListScope.() -> Unit
) {
    val tabBarManager = rememberTabBarManager()
    // Collecting the flow makes this composable recompose on every visibility change, which
    // refreshes the padding below.
    val isTabBarVisible by tabBarManager.isTabBarVisible.collectAsState()

    // The outer bottom padding is only needed while the tab bar is hidden.
    val bottomPadding by remember(isTabBarVisible) {
        // Keyed on visibility, so the derived value is rebuilt on each show or hide; a hidden bar
        // with a 56.dp caller inset gives 56.dp, a visible bar gives 0.dp.
        derivedStateOf {
            if (!isTabBarVisible) paddingValues.calculateBottomPadding()
            else 0.dp
        }
    }

    // The bottom padding adds spacingM to the derived value, so a visible bar leaves spacingM
    // alone.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(
            top = MaterialTheme.dimensions.spacingM,
            bottom = bottomPadding + MaterialTheme.dimensions.spacingM
        ),
        content = content
    )
}
