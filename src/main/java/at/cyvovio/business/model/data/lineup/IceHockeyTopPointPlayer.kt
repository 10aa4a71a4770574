/*
 * Holds one ranked ice hockey player row read from snake_case JSON keys; every property defaults
 * to null.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * generateAdapter makes Moshi use IceHockeyTopPointPlayerJsonAdapter; points is the one property
 * that does not override TopPointPlayer.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class IceHockeyTopPointPlayer(
    @Json(name = "id")
    override val id: Long? = null,
    @Json(name = "rank")
    override val rank: Int? = null,
    @Json(name = "player_name")
    override val playerName: String? = null,
    @Json(name = "team_name")
    override val teamName: String? = null,
    @Json(name = "team_id")
    override val teamId: String? = null,
    @Json(name = "points")
    val points: Int? = null
) : TopPointPlayer()
