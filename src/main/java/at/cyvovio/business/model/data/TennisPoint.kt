/*
 * Represents one point of a tennis match, readable and writable both by Moshi through a generated
 * adapter and by kotlinx.serialization, with snake_case JSON keys and a custom serializer for the
 * timestamp. Every property has a default, so a missing key becomes zero, an empty string,
 * UNDEFINED or null. The companion builds sample points.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The time default is evaluated on each construction, so points built without a time carry
 * different timestamps.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TennisPoint(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "time") @Serializable(with = OffsetDateTimeSerializer::class) val time: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "competitor") val competitor: Qualifier = Qualifier.UNDEFINED,
    @Json(name = "home_score") val homeScore: Int = 0,
    @Json(name = "away_score") val awayScore: Int = 0,
    @Json(name = "server") val server: Qualifier = Qualifier.UNDEFINED,
    @Json(name = "result") val result: TennisResult = TennisResult.UNDEFINED,
    @Json(name = "first_serve_fault") val firstServeFault: Boolean? = null
) {

    /**
     * For example, home 15 and away 0 gives "15 : 0".
     */
    fun getScoreDescription() = "$homeScore : $awayScore"

    companion object {

        /**
         * Any argument can be overridden; the defaults give id 1, a score of 15 : 0, AWAY serving
         * and SERVER_WON.
         */
        fun fixture(
            id: Long = 1L,
            type: String = "point",
            time: OffsetDateTime = OffsetDateTime.now(),
            competitor: Qualifier = Qualifier.HOME,
            homeScore: Int = 15,
            awayScore: Int = 0,
            server: Qualifier = Qualifier.AWAY,
            result: TennisResult = TennisResult.SERVER_WON,
            firstServeFault: Boolean? = false
        ) = TennisPoint(id, type, time, competitor, homeScore, awayScore, server, result, firstServeFault)

        fun fixtures(count: Int): List<TennisPoint> {
            // Ids run from 1 to count; a count of zero gives an empty list, and a negative count
            // throws.
            return List(count) {
                fixture(
                    id = it.toLong() + 1,
                    type = "point",
                    time = OffsetDateTime.now(),
                    competitor = Qualifier.HOME,
                    homeScore = when (it) {
                        0 -> 15
                        1 -> 30
                        2 -> 40
                        else -> 0
                    },
                    awayScore = 0,
                    server = Qualifier.AWAY,
                    result = TennisResult.SERVER_WON,
                    firstServeFault = false
                )
            }
        }
    }

}
