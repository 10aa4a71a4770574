/*
 * Models one live-ticker event from a match feed and turns it into short display text. The data
 * class can be read by both Moshi and kotlinx.serialization, and every field has a default, so
 * keys missing from the input fall back to empty or null values. getMinuteInfo builds the minute
 * label from matchTime and stoppageTime. The composable subInfo getter picks a player line based
 * on the event type. It looks in the players list first and then in the single-player fields such
 * as goalScorer or playerIn.
 */
package at.cyvovio.business.model.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.application.injection.StringBoolean
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Because time defaults to OffsetDateTime.now(), an event without a time takes the moment it was
 * built, not a time from the feed.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class LiveTicker(
        @Json(name = "id") val id: Long = 0,
        @Json(name = "type") val type: LiveTickerType = LiveTickerType.UNDEFINED,
        @Json(name = "time") @Serializable(with = OffsetDateTimeSerializer::class) val time: OffsetDateTime = OffsetDateTime.now(),
        @Json(name = "match_clock") val matchClock: String? = null,
        @Json(name = "title") val title: String = "",
        @Json(name = "source") val source: String? = null,
        @Json(name = "text") val text: String = "",
        @Json(name = "match_time") val matchTime: Int? = null,
        @Json(name = "competitor") val competitor: Qualifier? = null,
        @Json(name = "points") val points: Int? = null,
        @Json(name = "x") val x: Int? = null,
        @Json(name = "y") val y: Int? = null,
        @Json(name = "home_score") val homeScore: Int? = null,
        @Json(name = "away_score") val awayScore: Int? = null,
        @Json(name = "stoppage_time") val stoppageTime: Int? = null,
        @Json(name = "stoppage_time_clock") val stoppageTimeClock: String? = null,
        @Json(name = "period") val period: Int? = null,
        @Json(name = "period_type") val periodType: String? = null,
        @Json(name = "outcome") val outcome: String? = null,
        @Json(name = "players") val players: List<LiveTickerPlayer>? = null,
        @Json(name = "runner") val runner: SkiRacer? = null,
        @Json(name = "jumper") val jumper: SkiRacer? = null,
        @Json(name = "embed") @StringBoolean val embed: Boolean? = null,
        @Json(name = "player") val player: LiveTickerPlayer? = null,
        @Json(name = "player_in") val playerIn: LiveTickerPlayer? = null,
        @Json(name = "player_out") val playerOut: LiveTickerPlayer? = null,
        @Json(name = "assist") val assist: LiveTickerPlayer? = null,
        @Json(name = "goal_scorer") val goalScorer: LiveTickerPlayer? = null
) {
    companion object {
        /**
         * Builds a sample kick-off event at minute 45 plus 2, with a score of 1:0 and two players
         * from LiveTickerPlayer.fixtures(2); any field can be overridden by name.
         */
        fun fixture(
                id: Long = 1,
                type: LiveTickerType = LiveTickerType.MATCH_STARTED,
                time: OffsetDateTime = OffsetDateTime.now(),
                matchClock: String? = "45:00",
                title: String = "Match Started",
                source: String? = "Official",
                text: String = "The match has started",
                matchTime: Int? = 45,
                competitor: Qualifier? = null,
                points: Int? = null,
                x: Int? = null,
                y: Int? = null,
                homeScore: Int? = 1,
                awayScore: Int? = 0,
                stoppageTime: Int? = 2,
                stoppageTimeClock: String? = "45:02",
                period: Int? = 1,
                periodType: String? = "Regular",
                outcome: String? = null,
                players: List<LiveTickerPlayer>? = LiveTickerPlayer.fixtures(2),
                runner: SkiRacer? = null,
                jumper: SkiRacer? = null,
                embed: Boolean? = null,
        player: LiveTickerPlayer? = null,
        playerIn: LiveTickerPlayer? = null,
        playerOut: LiveTickerPlayer? = null,
                assist: LiveTickerPlayer? = null,
                goalScorer: LiveTickerPlayer? = null
        ) = LiveTicker(
                id = id,
                type = type,
                time = time,
                matchClock = matchClock,
                title = title,
                source = source,
                text = text,
                matchTime = matchTime,
                competitor = competitor,
                points = points,
                x = x,
                y = y,
                homeScore = homeScore,
                awayScore = awayScore,
                stoppageTime = stoppageTime,
                stoppageTimeClock = stoppageTimeClock,
                period = period,
                periodType = periodType,
                outcome = outcome,
                players = players,
                runner = runner,
                jumper = jumper,
                embed = embed,
        player = player,
        playerIn = playerIn,
        playerOut = playerOut,
                assist = assist,
                goalScorer = goalScorer
        )

        /**
         * Builds each entry separately, so each gets its own now() timestamp and all share id 1. A
         * count of 0 gives an empty list, and a negative count makes the List constructor throw
         * IllegalArgumentException.
         */
        fun fixtures(count: Int) = List(count) { fixture() }
    }

    // Example: matchTime 45 with stoppageTime 2 gives "45'+2"; with stoppageTime 0 or null it
    // gives "45'".
    fun getMinuteInfo(): String? {
        // Without a match minute no label is produced, even if stoppageTime is set.
        val minute = this.matchTime ?: return null
        return if (this.stoppageTime != null && this.stoppageTime > 0) {
            "$minute'+${this.stoppageTime}"
        } else {
            "$minute'"
        }
    }

    /**
     * Returns a human-readable description of the event if available.
     */
    val subInfo: String?
        @Composable
        get() {
            // Only scoring, substitution and card events yield text; every other type gives null.
            // Because the getter is @Composable and calls stringResource, subInfo can only be read
            // inside a composition.
            return when {
                // Takes the first SCORER entry's shortName. If that entry is missing or its
                // shortName is null, it falls back to goalScorer's shortName, and the result is
                // null if both are absent.
                this.type == LiveTickerType.SCORE_CHANGE -> {
                    this.players
                            ?.firstOrNull { it.type == LiveTickerPlayerType.SCORER }
                            ?.shortName
                            ?: this.goalScorer?.shortName
                }

                // Each side is resolved on its own, so the incoming player may come from the list
                // while the outgoing one comes from playerOut, or the other way round.
                this.type == LiveTickerType.SUBSTITUTION -> {
                    val newPlayer = this.players?.firstOrNull { it.type == LiveTickerPlayerType.SUBSTITUTED_IN }
                            ?: this.playerIn

                    val oldPlayer = this.players?.firstOrNull { it.type == LiveTickerPlayerType.SUBSTITUTED_OUT }
                            ?: this.playerOut

                    // Both players must be known; if either is missing, null is returned rather
                    // than half a sentence.
                    if (newPlayer != null && oldPlayer != null) {
                        // Each name uses lastName when present and otherwise the full name, filled
                        // into the substitution_x_y template with the incoming player first.
                        stringResource(
                                R.string.substitution_x_y,
                                newPlayer.lastName ?: newPlayer.name,
                                oldPlayer.lastName ?: oldPlayer.name
                        )
                    } else {
                        null
                    }
                }

                // All three card types share one rule.
                this.type == LiveTickerType.YELLOW_CARD ||
                        this.type == LiveTickerType.YELLOW_RED_CARD ||
                        this.type == LiveTickerType.RED_CARD -> {
                    // Takes the first entry of players whatever its type. The single player field
                    // is only used when the list is null or empty.
                    val player = this.players?.firstOrNull()
                    val shortName = player?.shortName
                    // Prefers the short name, then the full name of the same list entry; it does
                    // not switch to the player field when only shortName is missing.
                    if (player != null && shortName != null) {
                        shortName
                    } else if (player != null) {
                        player.name
                    } else {
                        this.player?.shortName ?: this.player?.name
                    }
                }

                else -> null
            }
        }
}
