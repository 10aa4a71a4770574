/*
 * Describes one race of a ski schedule with a numeric id, a local start time and optional winner
 * fields, and maps it onto SkiMatch through toSkiMatch, which takes sport and categorisation from
 * the caller. Only id (as a string), matchType, name, location, category, discipline, status,
 * scheduled and gender carry over; type, country and the winner fields stay behind. The conversion
 * applies the device's current zone rules, so a 10:30 start in a zone at UTC+1 becomes
 * 10:30+01:00. A missing "scheduled" leaves the time of construction from LocalDateTime.now().
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.LocalDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.serialization.Serializable

/**
 * A race of a ski schedule round, with its winner once it is run.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiRoundMatch(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "match_type") val matchType: MatchType = MatchType.SKI_ALPIN,
    @Json(name = "type") val type: String = "",
    @Json(name = "category") val category: String? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "scheduled") @Serializable(with = LocalDateTimeSerializer::class) val scheduled: LocalDateTime = LocalDateTime.now(),
    @Json(name = "status") val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "gender") val gender: String = "",
    @Json(name = "discipline") val discipline: String = "",
    @Json(name = "location") val location: String = "",
    @Json(name = "country") val country: String? = null,
    @Json(name = "winner") val winner: String? = null,
    @Json(name = "winnerCountry") val winnerCountry: String? = null,
    @Json(name = "winnerId") val winnerId: Long? = null,
) {
    /**
     * The race as a match of the schedule; its scheduled time is read in the device's zone.
     */
    fun toSkiMatch(sport: Sport, categorisation: String) = SkiMatch(
        id = id.toString(),
        matchType = matchType,
        name = name,
        location = location,
        category = category,
        discipline = discipline,
        status = status,
        scheduled = scheduled.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
        gender = gender,
        sport = sport,
        categorisation = categorisation,
    )

    companion object {
        // scheduled is not given, so each call takes the current time, and two fixtures differ in
        // it.
        fun fixture() = SkiRoundMatch(
            id = 1, type = "race", name = "Slalom", status = MatchStatus.ENDED, gender = "women",
            discipline = "SL", location = "Flachau", country = "AUT", winner = "Julia SCHEIB", winnerCountry = "AUT", winnerId = 2162,
        )
    }
}
