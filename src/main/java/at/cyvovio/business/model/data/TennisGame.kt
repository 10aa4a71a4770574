/*
 * Models one tennis game as read from JSON by Moshi or kotlinx serialization, with every field
 * optional so partial payloads still decode. The server is the away side, the home side or
 * UNDEFINED when absent. Two derived values read the fields: a break flag and a score label. The
 * companion builds sample games with fixed defaults.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TennisGame(
    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "type")
    val type: String? = null,

    @Serializable(with = OffsetDateTimeSerializer::class)
    @Json(name = "time")
    val time: OffsetDateTime? = null,

    @Json(name = "period")
    val period: String? = null,

    @Json(name = "home_score")
    val homeScore: Int? = null,

    @Json(name = "away_score")
    val awayScore: Int? = null,

    @Json(name = "server")
    val server: Qualifier = Qualifier.UNDEFINED,

    @Json(name = "result")
    val result: TennisResult? = null,

    @Json(name = "first_serve_fault")
    val firstServeFault: Boolean? = null,

    @Json(name = "points")
    val points: List<TennisPoint> = emptyList(),

    @Json(name = "server_name")
    val serverName: String = ""
) {

    /**
     * True only for a double fault or a receiver win, so a null or any other result counts as no
     * break; computed on each read.
     */
    val isBreak: Boolean
        get() = result == TennisResult.DOUBLE_FAULT || result == TennisResult.RECEIVER_WON

    // Missing scores are shown as empty text, e.g. "3 : "
    val scoreDescription: String = "${homeScore?.toString() ?: ""} : ${awayScore?.toString() ?: ""}"

    companion object {
        /**
         * Defaults give a 1 : 0 game served by the away side and won by the server, with four
         * points; time is taken at the call, so repeated calls differ.
         */
        fun fixture(
            id: Long = 1,
            type: String = "game",
            time: OffsetDateTime = OffsetDateTime.now(),
            period: String = "1",
            homeScore: Int = 1,
            awayScore: Int = 0,
            server: Qualifier = Qualifier.AWAY,
            result: TennisResult = TennisResult.SERVER_WON,
            firstServeFault: Boolean? = false,
            points: List<TennisPoint> = TennisPoint.fixtures(4),
            serverName: String = "Player 1"
        ) = TennisGame(
            id,
            type,
            time,
            period,
            homeScore,
            awayScore,
            server,
            result,
            firstServeFault,
            points,
            serverName
        )

        /**
         * Ids run from 1, so a count of 3 yields ids 1, 2 and 3; zero or a negative count yields
         * an empty list.
         */
        fun fixtures(
            count: Int
        ): List<TennisGame> = (0 until count).map { fixture(it.toLong() + 1) }

    }

}
