/*
 * Loads the table only when some route's type is in RouteType.tableTypes; otherwise it does
 * nothing.
 */
package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

internal suspend fun CompetitionDetailsViewModel.loadTableResult(
    routes: List<Route>,
) {
    if (routes.any { it.type in RouteType.tableTypes }) {
        loadTable()
    }
}
