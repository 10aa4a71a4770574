/*
 * Defines the tabs a match detail screen can offer, each with a display title and a fixed ordinal.
 * Most titles come from string resources, while Highlights and Table may carry a custom name that
 * replaces the default title.
 */
package at.cyvovio.features.matchDetail

import at.cyvovio.R
import at.cyvovio.ui.components.tabs.TabItem
import at.cyvovio.ui.utils.UiText

sealed class MatchDetailTabItem(override val title: UiText) : TabItem {
    /**
     * Each subtype sets a distinct value from 0 to 9, giving every tab a stable position.
     */
    abstract val ordinal: Int

    data object LiveTicker : MatchDetailTabItem(UiText.StringResource(R.string.liveticker)) {
        override val ordinal = 0
    }

    /**
     * Highlights("Goals") shows "Goals", while Highlights() falls back to the resource title. Both
     * keep ordinal 1 but, as data class instances, compare unequal.
     */
    data class Highlights(val customName: String? = null) :
        MatchDetailTabItem(customName?.let { UiText.DynamicString(it) }
            ?: UiText.StringResource(R.string.highlights)
        ) {
        override val ordinal = 1
    }

    data object Details : MatchDetailTabItem(UiText.StringResource(R.string.details)) {
        override val ordinal = 2
    }

    data object Results : MatchDetailTabItem(UiText.StringResource(R.string.results)) {
        override val ordinal = 3
    }

    data object Lineup : MatchDetailTabItem(UiText.StringResource(R.string.lineup)) {
        override val ordinal = 4
    }

    data class Table(val customName: String? = null) :
        MatchDetailTabItem(customName?.let { UiText.DynamicString(it) }
            ?: UiText.StringResource(R.string.table)
        ) {
        override val ordinal = 5
    }

    data object TournamentTree :
        MatchDetailTabItem(UiText.StringResource(R.string.tournament_tree)) {
        override val ordinal = 6
    }

    data object SkiLineup : MatchDetailTabItem(UiText.StringResource(R.string.ski_lineup)) {
        override val ordinal = 7
    }

    /**
     * Shares the results string with Results, so both tabs show the same label but differ by
     * ordinal.
     */
    data object SkiResults : MatchDetailTabItem(UiText.StringResource(R.string.results)) {
        override val ordinal = 8
    }

    data object SkiWeltcup : MatchDetailTabItem(UiText.StringResource(R.string.world_cup_standings)) {
        override val ordinal = 9
    }
}
