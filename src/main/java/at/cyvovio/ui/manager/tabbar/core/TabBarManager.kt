/*
 * Holds the app-wide tab bar visibility as a StateFlow that starts at true. Because the class is a
 * singleton, every collector sees the same value.
 */
package at.cyvovio.ui.manager.tabbar.core

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class TabBarManager @Inject constructor() {
    private val _isTabBarVisible = MutableStateFlow(true)
    val isTabBarVisible: StateFlow<Boolean> = _isTabBarVisible.asStateFlow()

    fun showTabBar() {
        _isTabBarVisible.value = true
    }

    fun hideTabBar() {
        _isTabBarVisible.value = false
    }
}
