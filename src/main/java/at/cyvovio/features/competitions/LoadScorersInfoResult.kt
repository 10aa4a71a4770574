/*
 * Loads scorer info only if some route's type is in RouteType.scorerTypes; otherwise it returns
 * without loading.
 */
package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

internal suspend fun CompetitionDetailsViewModel.loadScorersInfoResult(
    routes: List<Route>,
) {
    if (routes.any { it.type in RouteType.scorerTypes }) {
        loadScorersInfo()
    }
}
