/*
 * Scrolls a shared ScrollState to a stored offset when the modified element is clicked, and
 * ignores clicks that come within debounceInterval milliseconds of the last accepted one. The
 * animation runs in the supplied coroutine scope, so it outlives the click callback.
 */
package at.cyvovio.features.home.newsDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DebounceClickableModifier(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val commentSectionPosition: MutableFloatState,
) {
    @Composable
    fun Modifier.debounceClickable(): Modifier {
        var lastClickTime by remember { mutableLongStateOf(0L) }
        return this.clickable(enabled = enabled) {
            val currentTime = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first click passes. With an interval of 500, a
            // click 300 ms after an accepted one is dropped.
            if (currentTime - lastClickTime >= debounceInterval) {
                lastClickTime = currentTime
                coroutineScope.launch {
                    // The offset is read when the click fires and truncated to whole pixels.
                    scrollState.animateScrollTo(commentSectionPosition.floatValue.toInt())
                }
            }
        }
    }
}
