package at.cyvovio.ui.manager.tabbar.core

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The app's one TabBarManager, for screens that show or hide the tab bar or follow its visibility.
 */
@Composable
fun rememberTabBarManager(): TabBarManager = hiltViewModel<TabBarManagerViewModel>().tabBarManager
