/*
 * Suspending callable that hides the tab bar by delegating to the injected TabBarManager.
 */
package at.cyvovio

import at.cyvovio.ui.manager.tabbar.core.TabBarManager

internal class HideTabBarEffect(
    private val tabBarManager: TabBarManager,
) {
    suspend operator fun invoke(){
        tabBarManager.hideTabBar()
    }
}
