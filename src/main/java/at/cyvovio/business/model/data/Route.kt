/*
 * Holds a route's path, name, type, icon and active flag as read from JSON. Missing keys give
 * null, RouteType.UNDEFINED or false.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Route(
    @Json(name = "path")
    val path: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "type")
    val type: RouteType = RouteType.UNDEFINED,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "active")
    val active: Boolean = false
)
