/*
 * Lists the filter choices for a live ticker, each pairing a label string resource with a
 * drawable. It also maps a sport to the LiveTickerType values that count as its highlights.
 * Nothing in the constants ties a filter to ticker types; highlightTypes is the only link between
 * the two enums shown here.
 */
package at.cyvovio.business.model.data

import at.cyvovio.R
import at.cyvovio.business.model.data.results.Sport

enum class LivetickerFilter (
    val descriptionRes: Int,
    val iconRes: Int
){
    ALL(R.string.all, R.drawable.ic_list),
    HIGHLIGHTS(R.string.highlights, R.drawable.ic_favorite),
    KARTS(R.string.karts, R.drawable.ic_card),
    /**
     * SOCCER_GOAL and ICEHOCKEY_GOAL share the goals label and differ only in their icon.
     */
    SOCCER_GOAL(R.string.goals, R.drawable.ic_goal),
    SUBSTITUTION(R.string.substitution, R.drawable.ic_substitution),
    BASKET(R.string.basket, R.drawable.ic_basketball),
    ICEHOCKEY_GOAL(R.string.goals, R.drawable.ic_ice_hockey),
    ICEHOCKEY_TIME_PENALTY(R.string.eishockey_time_penalty, R.drawable.ic_stopwatch),
    ICEHOCKEY_PENALTY(R.string.penalties, R.drawable.ic_penalty),
    SAFETY_CAR(R.string.safety_car, R.drawable.ic_card_yellow),
    CRASH(R.string.crash, R.drawable.ic_fight),
    OESV(R.string.oesv, R.drawable.flag_austria);
    companion object {
        /**
         * Builds a new list on each call. Any sport not matched, such as handball, gets an empty
         * list, and basketball counts only score changes.
         */
        fun highlightTypes(sport: Sport) =
            when (sport) {
                Sport.BASKETBALL -> listOf(LiveTickerType.SCORE_CHANGE)

                Sport.EISHOCKEY -> listOf(
                    LiveTickerType.SCORE_CHANGE,
                    LiveTickerType.HOCKEY_TIME_PENALTY,
                    LiveTickerType.INJURY,
                    LiveTickerType.SUSPENSION
                )

                Sport.FUSSBALL -> listOf(
                    LiveTickerType.SCORE_CHANGE,
                    LiveTickerType.YELLOW_CARD,
                    LiveTickerType.YELLOW_RED_CARD,
                    LiveTickerType.RED_CARD,
                    LiveTickerType.SUBSTITUTION,
                    LiveTickerType.PENALTY_SHOOTOUT,
                    LiveTickerType.INJURY,
                    LiveTickerType.VIDEO_ASSISTANT_REFEREE,
                    LiveTickerType.SHOT_ON_TARGET,
                )

                Sport.MOTORSPORT -> listOf(
                    LiveTickerType.SAFETY_CAR,
                    LiveTickerType.CRASH,
                    LiveTickerType.START,
                    LiveTickerType.RESTART,
                    LiveTickerType.FINISH,
                    LiveTickerType.HIGHLIGHT
                )
                else -> emptyList()
            }
    }
}
