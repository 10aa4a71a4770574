/*
 * Adds a click handler to a modifier that requests the remove-tag popup for one tag, dropping
 * clicks that come too soon after the last accepted one.
 */
package at.cyvovio.features.favorites

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import at.cyvovio.business.model.data.Tag

internal class TagDebounceClickable(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit,
    private val tag: Tag
) {
    @Composable operator fun Modifier.invoke(): Modifier {
        // Remembered so the last accepted time survives recomposition; the zero start lets the
        // first click through.
        val lastClickTime = remember { mutableLongStateOf(0L) }

        return this.clickable(enabled = enabled) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the debounce interval
            if (currentTime - lastClickTime.longValue < debounceInterval) return@clickable
            // Only accepted clicks move the timestamp. With a 500 ms interval, clicks at 0, 300
            // and 600 ms fire at 0 and 600.
            lastClickTime.longValue = currentTime

            onEvent(FavoritesSelectionViewModel.UiEvent.ShowRemoveTagPopup(tag))
        }
    }
}
