/*
 * Lists method kinds, each bound by @Json to its Moshi string; kotlinx.serialization ignores those
 * names and uses the constant names.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class Method {
    @Json(name = "penalty") PENALTY,
    @Json(name = "header") HEADER,
    @Json(name = "shot") SHOT,
    @Json(name = "undefined") UNDEFINED,
    @Json(name = "own_goal") OWN_GOAL,
    @Json(name = "free_kick") FREE_KICK,
    @Json(name = "") EMPTY
}
