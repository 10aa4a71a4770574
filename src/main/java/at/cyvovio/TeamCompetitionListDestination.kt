/*
 * Renders the team and competition list screen with the navigation controller given at
 * construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.search.teamCompetitionList.TeamCompetitionListScreen

@Suppress("FunctionNaming")
internal class TeamCompetitionListDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        TeamCompetitionListScreen(navController = navController)
    }
}
