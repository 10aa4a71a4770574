package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * structure for sport tournament info
 *
 * @property tournament name of tournament
 * @property tournamentId unique id of tournament (optional)
 * @property sport type of sport
 * @property type type of tournament
 * @property priority priority for sorting
 * @property categorisation categorisation
 * @property matches list of matches
 * @property roundNames names of rounds
 * @property tagId unique id of tag (optional)
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TournamentInfo(
    @Json(name = "tournament")
    val tournament: String = "",
    @Json(name = "tournament_id")
    val tournamentId: String? = null,
    @Json(name = "sport")
    val sport: Sport = Sport.UNDEFINED,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "priority")
    val priority: Int? = null,
    @Json(name = "categorisation")
    val categorisation: String? = null,
    @Json(name = "matches")
    val matches: List<Match> = emptyList(),
    @Json(name = "round_names")
    val roundNames: List<String>? = null,
    @Json(name = "tag_id")
    val tagId: String? = null
) {

    /**
     * id - use tournament id if available, if not id is generated randomly
     */
    val id = tournamentId ?: UUID.randomUUID().toString()

    /**
     * description of round names for given index, falls back to the description of the match at that index
     */
    fun roundNamesDescription(forMatchWithIndex: Int) = this.roundNames?.joinToString() ?: this.matches.getOrNull(forMatchWithIndex)?.description
}
