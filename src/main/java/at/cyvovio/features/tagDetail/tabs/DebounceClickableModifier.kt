/*
 * Provides click modifiers for the tag detail tabs: one opens the match detail screen for a match,
 * the other switches the tab pager to the Table tab. Both take the navigation controller,
 * coroutine scope or pager state from the caller and keep no state of their own beyond the click
 * time that composed remembers.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.ui.navigation.ScreenRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Navigation is wrapped in the shared debounceClickable extension; the route gets the match, the
 * chosen categorisation and the tournament's sport.
 */
fun Modifier.matchDetailClickable(
    navController: NavController,
    match: Match,
    tournament: TournamentInfo
): Modifier = debounceClickable {
    navController.navigate(
        ScreenRoutes.MatchDetail(
            match,
            // A blank or missing match categorisation falls back to the tournament's
            match.categorisation?.takeIf { it.isNotBlank() }
                ?: tournament.categorisation,
            tournament.sport
        )
    )
}

/** Click handler without ripple that switches the pager to the Table tab, debounced (500 ms by default). */
fun Modifier.tagDetailDebounceClickable(
    enabled: Boolean = true,
    debounceInterval: Long = 500L,
    uiState: TagDetailViewModel.UiState,
    scope: CoroutineScope,
    pagerState: PagerState
): Modifier = composed {
    // Starts at 0, so the first click always passes, because the current epoch time is far larger
    // than any interval. It survives recomposition, but only for this modifier instance.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // With indication null, no ripple is drawn; the remembered interaction source keeps one source
    // across recompositions.
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= debounceInterval) {
                // Only accepted clicks move the window. With a 500 ms interval, clicks at 1000,
                // 1300 and 1600 give accept, drop (300 ms) and accept (600 ms).
                lastClickTime = currentTime
                val tableTabIndex = uiState.tabs.indexOfFirst { it is TagDetailTab.Table }
                // Without a Table tab the click does nothing, yet it has already used up the
                // debounce window.
                if (tableTabIndex != -1) {
                    scope.launch {
                        pagerState.requestScrollToPage(tableTabIndex)
                    }
                }
            }
        }
    )
}
