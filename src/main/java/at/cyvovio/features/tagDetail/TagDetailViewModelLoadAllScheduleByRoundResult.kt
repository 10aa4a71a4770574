package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType
import at.cyvovio.business.model.data.results.Sport

/**
 * Loads schedule information if one of the provided routes is a conference schedule.
 * Alpine skiing and ski jumping use the ski schedule, all other sports the regular one.
 */
internal suspend fun TagDetailViewModel.loadAllScheduleByRoundResult(routes: List<Route>) {
    routes.forEach { route ->
        if (route.type == RouteType.CONFERENCE_SCHEDULE) {
            // The sport is read from the current UI state, so it must be set before this runs.
            if (listOf(
                    Sport.SKI_ALPIN,
                    Sport.SKISPRINGEN
                ).contains(_uiState.value.sport)
            ) {
                loadSkiScheduleByRound()
            } else {
                loadScheduleByRound()
            }
            // Returning after the first conference schedule route loads the schedule only once,
            // even if several such routes are listed.
            return
        }
    }
}
