/*
 * Implements () -> Unit, so it can be passed straight as a click callback. Each call navigates to
 * TeamCompetitionList carrying the whole tag.
 */
package at.cyvovio.features.search

import androidx.navigation.NavController
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.navigation.ScreenRoutes

/**
 * Click handler that opens the team/competition list for the given tag.
 */
class SearchTeamCompetitionNavigation(
    private val navController: NavController,
    private val item: Tag
) : () -> Unit {

    override operator fun invoke() {
        navController.navigate(ScreenRoutes.TeamCompetitionList(item))
    }
}
