/*
 * Makes a clickable modifier that shares the article link as text and records a share analytics
 * event. Clicks within debounceInterval milliseconds of the last accepted click do nothing. The
 * context, UI state and analytics are fixed when the class is built, so the link and title come
 * from that state object.
 */
package at.cyvovio.features.home.newsDetail

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.util.ShareUtil

internal class DebounceClickableShare(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val context: Context,
    private val uiState: NewsDetailViewModel.UiState,
    private val analytics: Analytics,
) {
    @Composable
    fun Modifier.debounceClickable(): Modifier {
        // The remembered time survives recomposition, but the debounce window restarts if the
        // element leaves the composition.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        return this.clickable(enabled = enabled) {
            val currentTime = System.currentTimeMillis()
            // With an interval of 1000, clicks at 5000 and 5400 ms share only once, because 400 <
            // 1000.
            if (currentTime - lastClickTime >= debounceInterval) {
                lastClickTime = currentTime
                ShareUtil.shareText(context, uiState.newsDetail?.link ?: "")
                // The event is tracked only when article detail is present, and it is labelled
                // with the article title.
                uiState.newsDetail?.let {
                    analytics.trackEvent(
                        AnalyticsEvent(
                            category = AnalyticsCategory.ARTICLE_SHARED,
                            action = AnalyticsAction.SHARE,
                            label = it.title,
                        ),
                    )
                }
            }
        }
    }
}
