/*
 * Click handler that navigates to a news detail route only when debounceInterval milliseconds have
 * passed since the last accepted click. The timestamp lives in a caller-owned MutableLongState, so
 * it outlives this object.
 */
package at.cyvovio.features.search

import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavController
import at.cyvovio.business.model.data.News
import at.cyvovio.ui.navigation.ScreenRoutes

internal class DebouncedNewsClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val navController: NavController,
    private val news: News
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With an interval of 500 and the last accepted click at 1000, a click at 1300 is dropped
        // and one at 1500 passes.
        if (currentTime - lastClickTime.longValue < debounceInterval) {
            return // Ignore this click
        }
        // Only accepted clicks move the timestamp, so the window is counted from the last
        // navigation.
        lastClickTime.longValue = currentTime
        navController.navigate(ScreenRoutes.NewsDetail(news.id))
    }
}
