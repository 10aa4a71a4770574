/*
 * Loads the schedule by round only when at least one route has type CONFERENCE_SCHEDULE; an empty
 * route list loads nothing.
 */
package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

internal suspend fun CompetitionDetailsViewModel.loadScheduleByRoundResult(
    routes: List<Route>,
) {
    if (routes.any { it.type == RouteType.CONFERENCE_SCHEDULE }) {
        loadScheduleByRound()
    }
}
