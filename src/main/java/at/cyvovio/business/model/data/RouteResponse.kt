/*
 * Holds a list of routes plus an optional type, and both default when absent.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteResponse(
    @Json(name = "routes") val routes: List<Route> = emptyList(),
    @Json(name = "type") val type: String? = null,
)
