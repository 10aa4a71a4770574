/*
 * Provides a share modifier for the video detail screen. An accepted tap shares the current
 * video's link through ShareUtil, then records a share analytics event labelled with the video
 * title. Taps closer than debounceInterval milliseconds to the previous accepted tap are ignored.
 */
package at.cyvovio.features.mediaLibrary.videoDetail

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.util.ShareUtil

fun Modifier.debounceShareClickable(
    enabled: Boolean,
    debounceInterval: Long,
    uiState: VideoDetailViewModel.UiState,
    context: Context,
    analytics: Analytics,
) = composed {
    // Held per modifier instance through remember, so each element using this modifier debounces
    // on its own.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(
        enabled = enabled
    ) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that arrive within debounceInterval of the last accepted one
        if (currentTime - lastClickTime < debounceInterval) return@clickable
        // The timestamp is set before the null check. A tap while no video is loaded still opens a
        // debounce window, even though nothing is shared.
        lastClickTime = currentTime
        uiState.video?.let {
            ShareUtil.shareText(context, it.link)
            // The event is tracked only after shareText returns, and only when a video is present.
            analytics.trackEvent(
                AnalyticsEvent(
                    category = AnalyticsCategory.VIDEO_SHARED,
                    action = AnalyticsAction.SHARE,
                    label = it.title
                )
            )
        }
    }
}
