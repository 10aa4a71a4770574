package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

/**
 * Loads the ski World Cup standings if one of the provided routes is a ski statistics route.
 */
internal suspend fun TagDetailViewModel.loadAllWorldcupStandings(routes: List<Route>) {
    routes.forEach { route ->
        if (route.type == RouteType.SKI_STATISTICS) {
            loadSkiWorldcupStanding()
            // Stops at the first ski statistics route so standings are loaded at most once.
            return
        }
    }
}
