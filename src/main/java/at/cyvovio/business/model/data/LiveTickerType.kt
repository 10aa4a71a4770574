/*
 * Maps the event type strings of a live ticker feed to enum constants and derives display data
 * from them. Moshi decodes a type through the @Json names, while fromValue turns a raw string into
 * a constant and falls back to UNDEFINED with an error log. The icon, tint and description lookups
 * are independent when-expressions. The tint and description getters are @Composable, so they can
 * only be read during composition, whereas iconRes and the two membership flags can be called
 * anywhere.
 */
package at.cyvovio.business.model.data

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.theme.colors
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class LiveTickerType(val value: String) {
    @Json(name = "attempt_missed") ATTEMPT_MISSED("attempt_missed"),
    @Json(name = "ball_block") BALL_BLOCK("ball_block"),
    @Json(name = "break_start") BREAK_START("break_start"),
    @Json(name = "corner_kick") CORNER_KICK("corner_kick"),
    @Json(name = "crash") CRASH("crash"),
    @Json(name = "empty_net") EMPTY_NET("empty_net"),
    @Json(name = "finish") FINISH("finish"),
    @Json(name = "foul") FOUL("foul"),
    @Json(name = "free_kick") FREE_KICK("free_kick"),
    @Json(name = "free_throws_awarded") FREE_THROWS_AWARDED("free_throws_awarded"),
    @Json(name = "goalkeeper_back") GOALKEEPER_BACK("goalkeeper_back"),
    @Json(name = "goal_kick") GOAL_KICK("goal_kick"),
    @Json(name = "highlight") HIGHLIGHT("highlight"),
    @Json(name = "hockey_time_penalty") HOCKEY_TIME_PENALTY("hockey_time_penalty"),
    @Json(name = "hockey_goal") HOCKEY_GOAL("hockey_goal"),
    @Json(name = "injury") INJURY("injury"),
    @Json(name = "injury_return") INJURY_RETURN("injury_return"),
    @Json(name = "injury_time_shown") INJURY_TIME_SHOWN("injury_time_shown"),
    @Json(name = "jumper") JUMPER("jumper"),
    @Json(name = "match_ended") MATCH_ENDED("match_ended"),
    @Json(name = "match_started") MATCH_STARTED("match_started"),
    @Json(name = "offside") OFFSIDE("offside"),
    @Json(name = "penalty_awarded") PENALTY_AWARDED("penalty_awarded"),
    @Json(name = "penalty_shootout") PENALTY_SHOOTOUT("penalty_shootout"),
    @Json(name = "penalty_missed") PENALTY_MISSED("penalty_missed"),
    @Json(name = "period_score") PERIOD_SCORE("period_score"),
    @Json(name = "period_start") PERIOD_START("period_start"),
    @Json(name = "quote") QUOTE("quote"),
    @Json(name = "rebound") REBOUND("rebound"),
    @Json(name = "red_card") RED_CARD("red_card"),
    @Json(name = "restart") RESTART("restart"),
    @Json(name = "runner") RUNNER("runner"),
    @Json(name = "safety_car") SAFETY_CAR("safety_car"),
    @Json(name = "score_change") SCORE_CHANGE("score_change"),
    @Json(name = "seven_m_missed") SEVEN_M_MISSED("seven_m_missed"),
    @Json(name = "seven_m_awarded") SEVEN_M_AWARDED("seven_m_awarded"),
    @Json(name = "shot_blocked") SHOT_BLOCKED("shot_blocked"),
    @Json(name = "shot_off_target") SHOT_OFF_TARGET("shot_off_target"),
    @Json(name = "shot_on_target") SHOT_ON_TARGET("shot_on_target"),
    @Json(name = "shot_saved") SHOT_SAVED("shot_saved"),
    @Json(name = "start") START("start"),
    @Json(name = "steal") STEAL("steal"),
    @Json(name = "substitution") SUBSTITUTION("substitution"),
    @Json(name = "suspension") SUSPENSION("suspension"),
    @Json(name = "suspension_over") SUSPENSION_OVER("suspension_over"),
    @Json(name = "technical_ball_fault") TECHNICAL_BALL_FAULT("technical_ball_fault"),
    @Json(name = "technical_rule_fault") TECHNICAL_RULE_FAULT("technical_rule_fault"),
    @Json(name = "timeout") TIMEOUT("timeout"),
    @Json(name = "timeout_over") TIMEOUT_OVER("timeout_over"),
    @Json(name = "turnover") TURNOVER("turnover"),
    /**
     * Fallback for any string fromValue cannot match, so callers always get a non-null type.
     */
    @Json(name = "undefined") UNDEFINED("undefined"),
    @Json(name = "video_assistant_referee") VIDEO_ASSISTANT_REFEREE("video_assistant_referee"),
    @Json(name = "video_assistant_referee_over") VIDEO_ASSISTANT_REFEREE_OVER("video_assistant_referee_over"),
    @Json(name = "video_review") VIDEO_REVIEW("video_review"),
    @Json(name = "video_review_over") VIDEO_REVIEW_OVER("video_review_over"),
    @Json(name = "won_jump_ball") WON_JUMP_BALL("won_jump_ball"),
    @Json(name = "yellow_card") YELLOW_CARD("yellow_card"),
    @Json(name = "yellow_red_card") YELLOW_RED_CARD("yellow_red_card")
    ;

    /**
     * Returns a drawable resource id, or null for types without an icon. The sport only matters
     * for SCORE_CHANGE: a handball score uses the handball sport image and a football one uses
     * ic_goal. A null sport or an unlisted one such as Sport.EISHOCKEY gives null.
     */
    fun iconRes(sport: Sport?): Int? =
        when (this) {
            BREAK_START -> R.drawable.ic_halftime
            HOCKEY_GOAL -> R.drawable.ic_ice_hockey
            INJURY -> R.drawable.ic_injury
            MATCH_ENDED -> R.drawable.ic_whistle
            MATCH_STARTED -> R.drawable.ic_whistle
            OFFSIDE -> R.drawable.ic_offside
            PENALTY_AWARDED -> R.drawable.ic_penalty
            PERIOD_START -> R.drawable.ic_whistle
            RED_CARD -> R.drawable.ic_card_red
            YELLOW_RED_CARD -> R.drawable.card_yellow_red
            SUBSTITUTION -> R.drawable.ic_substitution
            YELLOW_CARD -> R.drawable.ic_card_yellow
            FINISH -> R.drawable.ic_offside
            // Score changes use a sport-specific icon
            SCORE_CHANGE -> when (sport) {
                Sport.HANDBALL -> Sport.HANDBALL.imageResource
                Sport.BASKETBALL -> Sport.BASKETBALL.imageResource
                Sport.AMERICAN_FOOTBALL -> Sport.AMERICAN_FOOTBALL.imageResource
                Sport.FUSSBALL -> R.drawable.ic_goal
                else -> null
            }
            SEVEN_M_AWARDED -> R.drawable.ic_penalty
            HOCKEY_TIME_PENALTY -> R.drawable.ic_penalty
            SUSPENSION -> R.drawable.ic_stopwatch
            START -> R.drawable.ic_motorsport
            else -> null
        }

    /**
     * Null for injury and the three card types, and the theme's primary colour for every other
     * entry, including ones for which iconRes returns null.
     */
    @get:Composable
    val iconResColor: Color?
        get() = when (this) {
            INJURY -> null
            RED_CARD -> null
            YELLOW_RED_CARD -> null
            YELLOW_CARD -> null
            else -> MaterialTheme.colors.primary
        }

    /**
     * Localised label read with stringResource, hence composition-only. Only the seven listed
     * types have text and every other type yields an empty string, so callers never get null.
     * SCORE_CHANGE is labelled as a goal whatever the sport.
     */
    @get:Composable
    val description: String
        get() = when (this) {
            MATCH_STARTED -> { stringResource(R.string.start_of_the_game) }
            MATCH_ENDED -> { stringResource(R.string.end_of_game) }
            RED_CARD -> { stringResource(R.string.red_card) }
            YELLOW_RED_CARD -> { stringResource(R.string.yellow_red_card) }
            SUBSTITUTION -> { stringResource(R.string.substitution) }
            YELLOW_CARD -> { stringResource(R.string.yellow_card) }
            SCORE_CHANGE -> { stringResource(R.string.goal) }
            else -> ""
        }

    /**
     * True for the nine types in neutralTypes, such as period start and video review.
     */
    val isNeutralType get() = this in neutralTypes

    /**
     * The seven types here are exactly those that description has text for, so a type that passes
     * this check also gets a label. MATCH_STARTED and MATCH_ENDED are in both this list and
     * neutralTypes.
     */
    val isImportantFootballType get() = this in importantFootballTypes

    companion object {
        private val neutralTypes = listOf(
            BREAK_START,
            MATCH_STARTED,
            MATCH_ENDED,
            INJURY_TIME_SHOWN,
            PERIOD_SCORE,
            PERIOD_START,
            TIMEOUT_OVER,
            VIDEO_REVIEW,
            VIDEO_REVIEW_OVER
        )

        private val importantFootballTypes = listOf(
            MATCH_STARTED,
            MATCH_ENDED,
            YELLOW_CARD,
            YELLOW_RED_CARD,
            RED_CARD,
            SUBSTITUTION,
            SCORE_CHANGE
        )

        /**
         * Compares the raw string exactly and case-sensitively with each value. For example,
         * "Yellow_Card" or "goal" finds no entry, is logged through Timber.e with the unmatched
         * text and comes back as UNDEFINED, so an unknown type never throws.
         */
        fun fromValue(value: String): LiveTickerType {
            val type = entries.find { it.value == value }
            return if (type == null) {
                val matchedType = UNDEFINED
                Timber.e("‼️==== Undefined LiveTickerType found ====‼️\nNew LiveTickerType: $value")
                matchedType
            } else {
                type
            }
        }
    }
}
