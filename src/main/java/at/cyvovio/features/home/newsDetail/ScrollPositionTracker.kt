/*
 * Receives scroll offsets as a flow collector and reports each one as a whole percentage of the
 * ScrollState maximum to ContentInsights. If the SDK call fails, the error is logged.
 */
package at.cyvovio.features.home.newsDetail

import androidx.compose.foundation.ScrollState
import com.contentinsights.sdk.ContentInsights
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.roundToInt

internal class ScrollPositionTracker(
    private val scrollState: ScrollState,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val maxScrollValue = scrollState.maxValue.toFloat()
        // A maxValue of 0 means the content can't scroll, so nothing is reported. For example,
        // offset 300 of max 1200 reports 25.
        if (maxScrollValue > 0) {
            val scrollPositionPercent = (value / maxScrollValue) * 100
            try {
                ContentInsights.tracking()
                    .setNewScrollPosition(scrollPositionPercent.roundToInt())
            } catch (e: Throwable) {
                Timber.tag("ContentInsights").e(e, "Error updating scroll position")
            }
        }
    }
}
