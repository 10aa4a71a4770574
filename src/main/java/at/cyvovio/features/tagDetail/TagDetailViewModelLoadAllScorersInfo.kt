package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

/**
 * Loads scorers information if one of the provided routes is a scorer route.
 */
internal suspend fun TagDetailViewModel.loadAllScorersInfo(routes: List<Route>) {
    routes.forEach { route ->
        if (RouteType.scorerTypes.contains(route.type)) {
            loadScorersInfo()
            // Stops at the first scorer route so scorers are loaded at most once.
            return
        }
    }
}
