/*
 * Holds one player's scoring line in a lineup ranking. It maps snake_case JSON keys such as
 * goal_rank to properties, and every field defaults to null, so any key may be absent.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Carries both Moshi and kotlinx.serialization annotations, so either library can map this class.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SportTopPointPlayer(
    @Json(name = "assists")
    val assists: Int? = null,
    @Json(name = "goal_rank")
    val goalRank: Int? = null,
    @Json(name = "goals")
    val goals: Int? = null,
    @Json(name = "id")
    override val id: Long? = null,
    @Json(name = "player_name")
    override val playerName: String? = null,
    @Json(name = "rank")
    override val rank: Int? = null,
    @Json(name = "team_id")
    override val teamId: String? = null,
    @Json(name = "team_name")
    override val teamName: String? = null
) : TopPointPlayer()
