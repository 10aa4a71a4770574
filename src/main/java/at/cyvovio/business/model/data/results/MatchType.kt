/*
 * Gives each match kind a fixed integer code. fromValue maps a code back to its entry and returns
 * UNDEFINED for any code that matches no entry.
 */
package at.cyvovio.business.model.data.results

import kotlinx.serialization.Serializable

@Serializable
enum class MatchType(val value: Int) {
    TEAM_SPORT(1),
    TENNIS_BEACHVOLLEY(2),
    MOTORSPORT(3),
    SKI_ALPIN(4),
    ICE_HOCKEY_LEAGUE(5),
    SKISPRINGEN(6),
    MEDAILLENEVENTS(7),
    TOURNAMENT_SERIES_KO(8),
    TOURNAMENT_SERIES_RR(9),
    TOSERIES_PRELIMINARY(10),
    UNDEFINED(99);

    companion object {
        fun fromValue(value: Int): MatchType {
            return entries.firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
