/*
 * Lists the stage states, each read from and written to JSON under its lowercase @Json name.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class SkiStageStatus constructor() {
    @Json(name = "not_started") NOT_STARTED,
    @Json(name = "live") LIVE,
    @Json(name = "closed") CLOSED,
    @Json(name = "undefined") UNDEFINED
}
