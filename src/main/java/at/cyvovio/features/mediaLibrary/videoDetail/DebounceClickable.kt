/*
 * Builds a click modifier that launches a coroutine in the given scope to animate the scroll state
 * to the offset held in commentSectionPosition. Taps closer than debounceInterval milliseconds to
 * the last accepted tap are dropped.
 */
package at.cyvovio.features.mediaLibrary.videoDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Modifier.debounceClickable(
    enabled: Boolean,
    debounceInterval: Long,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    commentSectionPosition: MutableFloatState,
) = composed {
    // Remembered across recompositions, so the debounce window persists. Starting at zero lets the
    // very first tap through.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that arrive within debounceInterval of the last accepted one
            if (currentTime - lastClickTime < debounceInterval) return@clickable
            lastClickTime = currentTime
            coroutineScope.launch {
                // The offset is read when the tap is accepted, not when the modifier is built, and
                // toInt truncates it, so 812.9 scrolls to 812.
                scrollState.animateScrollTo(commentSectionPosition.floatValue.toInt())
            }
        },
    )
}
