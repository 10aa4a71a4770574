/*
 * Holds one motorsport result parsed from JSON, where every field is nullable and defaults to
 * null, so absent keys simply leave that field unset. Three derived properties turn those nullable
 * values into display values. The companion factory builds sample results for a given finishing
 * position, in either a race or a non-race shape.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportResult(
    @Json(name = "points") val points: Int? = null,
    @Json(name = "fastest_lap_time") val fastestLapTime: String? = null,
    @Json(name = "gap_to_leader") val gapToLeader: String? = null,
    @Json(name = "laps") val laps: Int? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "grid") val grid: Int? = null,
    @Json(name = "pitstop_count") val pitstopCount: Int? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "substatus") val substatus: String? = null,
    @Json(name = "lapsled") val lapsled: Int? = null,
    @Json(name = "time") val time: String? = null,
    @Json(name = "gap") val gap: String? = null,
    @Json(name = "bike_number") val bikeNumber: Int? = null,
    @Json(name = "car_number") val carNumber: Int? = null,
    @Json(name = "victories") val victories: Int? = null,
    @Json(name = "races") val races: Int? = null,
    @Json(name = "races_with_points") val racesWithPoints: Int? = null,
    @Json(name = "polepositions") val polepositions: Int? = null,
    @Json(name = "podiums") val podiums: Int? = null,
    @Json(name = "fastest_laps") val fastestLaps: Int? = null,
    @Json(name = "victory_pole_and_fastest_lap") val victoryPoleAndFastestLap: Int? = null,
    @Json(name = "interval_to_position_ahead") val intervalToPositionAhead: String? = null
) {
    /**
     * Evaluated once at construction, preferring total time over fastest lap; it is null only when
     * both are missing.
     */
    val displayedResult: String? = time ?: fastestLapTime

    /**
     * A missing value becomes an empty string, so null gives "" and 25 gives "25".
     */
    val pointsDescription = points?.toString() ?: ""

    val lapsDescription = laps?.toString() ?: ""

    companion object {
        fun fixture(position: Int, isRace: Boolean = false): MotorsportResult {
            val carNumber = 81

            val lapsled = 17

            // Only the top three positions score points (25, 18 or 15); every other position,
            // including zero or negative, gets 0.
            val points = when (position) {
                1 -> 25
                2 -> 18
                3 -> 15
                else -> 0
            }

            // Non-leader strings are built from the position, so position 3 gives gapToLeader
            // "+6.300", time "+6.2529" and interval "+3.150". The leader gets "-" and a fixed
            // time.
            return when (isRace) {
                true -> MotorsportResult(
                    points = points,
                    fastestLapTime = "1:32.228",
                    gapToLeader = if (position == 1) "-" else "+${position * 2}.${position * 100}",
                    laps = 50,
                    position = position,
                    grid = position,
                    pitstopCount = 1,
                    status = "Finished",
                    substatus = "Unknown",
                    lapsled = if (position == 1) lapsled else 0,
                    time = if (position == 1) "1:21:06.758" else "+${position * 2}.${position * 843}",
                    carNumber = carNumber,
                    intervalToPositionAhead = if (position == 1) "-" else "+$position.${position * 50}"
                )

                // This shape sets grid one behind position and leaves substatus null, and time is
                // "+0.100" even for the leader.
                false -> MotorsportResult(
                    points = points,
                    fastestLapTime = if (position == 1) "1:28.267" else "+0.${position * 100}",
                    gapToLeader = if (position == 1) "-" else "+0.${position * 100}",
                    laps = 21,
                    position = position,
                    grid = position + 1,
                    pitstopCount = 4,
                    status = "Finished",
                    lapsled = if (position == 1) lapsled else 0,
                    time = "+0.${position * 100}",
                    carNumber = carNumber,
                    intervalToPositionAhead = if (position == 1) "-" else "+0.${position * 50}"
                )
            }
        }
    }
}
