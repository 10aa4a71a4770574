/*
 * Supplies the fixed "RedCont/" category path that OEWATrackingHelper.trackEvent sends. The sealed
 * interface limits categories to two single pages plus SportPage. SportPage's value is chosen
 * once, from its Sport, when it is constructed.
 */
package at.cyvovio.business.analytics.oewa

import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Sport.*

sealed interface OewaCategory {
    val value: String

    data object HomePage : OewaCategory {
        override val value = "RedCont/Homepage/Homepage"
    }

    data object SportOverviewPage : OewaCategory {
        override val value = "RedCont/Sport/Sportueberblick"
    }

    data class SportPage(private val sport: Sport) : OewaCategory {
        override val value =
            when(sport) {
                FUSSBALL -> "RedCont/Sport/Fussball"
                BASKETBALL -> "RedCont/Sport/Basketball"
                TENNIS -> "RedCont/Sport/Tennis"
                EISHOCKEY -> "RedCont/Sport/Eishockey"
                // Many sports share a path, e.g. DARTS, GOLF and UNDEFINED all give
                // "RedCont/Sport/Sonstiges", so value cannot tell them apart.
                BEACH_VOLLEYBALL -> "RedCont/Sport/Sonstiges"
                DARTS -> "RedCont/Sport/Sonstiges"
                HANDBALL -> "RedCont/Sport/Sonstiges"
                VOLLEYBALL -> "RedCont/Sport/Sonstiges"
                GOLF -> "RedCont/Sport/Sonstiges"
                MOTORSPORT -> "RedCont/Sport/Motorsport"
                SKI_ALPIN -> "RedCont/Sport/SkiAlpin"
                SKI_FREESTYLE -> "RedCont/Sport/SkiAlpin"
                SNOWBOARD -> "RedCont/Sport/SkiAlpin"
                SKISPRINGEN -> "RedCont/Sport/SkiAlpin"
                LANGLAUF -> "RedCont/Sport/SkiAlpin"
                BIATHLON -> "RedCont/Sport/Sonstiges"
                NORDISCHE_KOMBINATION -> "RedCont/Sport/SkiNordisch"
                WINTERSPORT -> "RedCont/Sport/SkiAlpin"
                SKILANGLAUF -> "RedCont/Sport/SkiAlpin"
                AMERICAN_FOOTBALL -> "RedCont/Sport/USsport"
                UNDEFINED -> "RedCont/Sport/Sonstiges"
            }
    }
}
