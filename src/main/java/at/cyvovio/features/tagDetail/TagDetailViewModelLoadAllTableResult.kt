package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType

/**
 * Loads table standings if one of the provided routes is a table route.
 */
internal suspend fun TagDetailViewModel.loadAllTableResult(routes: List<Route>) {
    routes.forEach { route ->
        if (RouteType.tableTypes.contains(route.type)) {
            loadTable()
            // Stops at the first table route so the table is loaded at most once.
            return
        }
    }
}
