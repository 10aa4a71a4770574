/*
 * Makes a modifier that, with no ripple or other press indication, scrolls the pager to the
 * Results tab when tapped. Taps that come too soon after the last accepted tap are ignored. The
 * actual work happens in ResultsTabClickAction, which gets the remembered click time from here.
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

fun Modifier.debounceClickableNoRippleEffect(
    enabled: Boolean = true,
    debounceInterval: Long,
    uiState: CompetitionDetailsViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState
): Modifier = composed {
    // composed keeps this value across recompositions, so the debounce window survives them.
    // Because it starts at 0, the first tap always passes: the current epoch time is far larger
    // than any usual interval.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Remembering the source keeps it stable across recompositions, and indication = null below is
    // what removes the ripple.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = ResultsTabClickAction(
            debounceInterval = debounceInterval,
            lastClickTime = lastClickTime,
            uiState = uiState,
            scope = scope,
            pagerState = pagerState
        )
    )
}
