/*
 * Supplies composable lambdas for the scorer tab. One is a lazy-list item that draws the table
 * header with a thin themed divider directly beneath it. The other is a preview that renders
 * ScorerTab from a small in-memory list of players.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import at.cyvovio.business.model.data.lineup.ScorersInfo
import at.cyvovio.business.model.data.lineup.TopPointPlayer
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.colors

object `ComposableSingletons$ScorerTabKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = @Composable {
        ScorerTableHeader()
        // The divider is 0.5 dp thick and uses the theme's divider colour, separating the header
        // from what follows.
        AppHorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colors.divider
        )
    }

    // Preview of the scorer tab with sample players
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // All three sample players share the same competitor id and team name; the leading numbers
        // are passed positionally as given.
        val mockPlayers = listOf(
            TopPointPlayer(2, 1, 2, 1, "Michael Olise", 1, "sr:competitor:123", "Team A"),
            TopPointPlayer(0, 2, 3, 2, "Jamal Musiala", 2, "sr:competitor:123", "Team A"),
            TopPointPlayer(1, 2, 2, 3, "Thomas Müller", 2, "sr:competitor:123", "Team A")
        )

        // ScorersInfo receives the number 1, the sample list and a tournament name, in that order.
        ScorerTab(
            data = ScorersInfo(
                1,
                mockPlayers,
                "Test Tournament"
            )
        )
    }
}
