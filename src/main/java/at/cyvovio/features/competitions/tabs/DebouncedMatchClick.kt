/*
 * Turns a tap on a match row into navigation to that match's detail route. The debounce timestamp
 * lives in state remembered for each composed element.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavController
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.ui.navigation.ScreenRoutes

/**
 * Wraps a match-list row in a clickable that drops any tap arriving within [debounceInterval]
 * ms of the previous one, so that double-tapping a row only navigates once.
 */
internal fun Modifier.debouncedMatchClick(
    enabled: Boolean,
    debounceInterval: Long,
    match: Match,
    tournament: TournamentInfo,
    navController: NavController,
): Modifier = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(enabled = enabled) {
        val currentTime = System.currentTimeMillis()
        // A dropped tap leaves lastClickTime unchanged, so the window counts from the last
        // accepted tap. With an interval of 500, taps at 1000, 1400 and 1600 ms fire only at 1000
        // and 1600.
        if (currentTime - lastClickTime < debounceInterval) return@clickable
        lastClickTime = currentTime

        // A motorsport match passes its own categorisation unless it is blank. Every other match
        // uses the tournament's categorisation.
        navController.navigate(
            ScreenRoutes.MatchDetail(
                match,
                if (match is MotorsportMatch && !match.categorisation.isBlank()) match.categorisation else tournament.categorisation,
                tournament.sport,
            )
        )
    }
}
