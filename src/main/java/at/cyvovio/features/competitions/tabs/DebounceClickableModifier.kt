/*
 * Makes an element clickable with no ripple and routes each click through a DebouncedClickAction
 * that moves the pager to the table tab. The click time and interaction source are remembered
 * inside composed, so each element that uses this modifier keeps its own debounce clock across
 * recompositions.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import at.cyvovio.features.competitions.CompetitionDetailsViewModel

import kotlinx.coroutines.CoroutineScope

internal fun Modifier.debounceClickableNoRippleEffect(
    enabled: Boolean = true,
    debounceInterval: Long = 500L,
    uiState: CompetitionDetailsViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState,
): Modifier = composed {
    // Starting at zero means the first click always passes the interval check.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = null,
        role = null,
        onClick = DebouncedClickAction(
            debounceInterval = debounceInterval,
            lastClickTime = lastClickTime,
            uiState = uiState,
            scope = scope,
            pagerState = pagerState,
        ),
    )
}
