/*
 * Defines the tabs a competition screen can show: each is a TabItem with a title built from a
 * string resource and a fixed ordinal, 0 to 6, used once per tab.
 */
package at.cyvovio.features.competitions

import at.cyvovio.R
import at.cyvovio.ui.components.tabs.TabItem
import at.cyvovio.ui.utils.UiText

sealed interface CompetitionTab : TabItem {
    /**
     * Set per tab, not taken from list position, so sorting by it gives Overview, News, Results,
     * Table, Videos, Scorer, Squad.
     */
    val ordinal: Int

    data object Overview : CompetitionTab {
        override val ordinal = 0
        override val title: UiText = UiText.StringResource(R.string.overview)
    }

    data object News : CompetitionTab {
        override val ordinal = 1
        override val title: UiText = UiText.StringResource(R.string.news)
    }

    data object Results : CompetitionTab {
        override val ordinal = 2
        override val title: UiText = UiText.StringResource(R.string.results)
    }

    /**
     * Table and Scorer are data classes, so a caller can pass another title; equal titles make
     * equal instances.
     */
    data class Table(
        override val title: UiText = UiText.StringResource(R.string.table),
    ) : CompetitionTab {
        /**
         * Stays 3 whatever title is passed.
         */
        override val ordinal = 3
    }

    data object Videos : CompetitionTab {
        override val ordinal = 4
        override val title: UiText = UiText.StringResource(R.string.videos)
    }

    data class Scorer(
        override val title: UiText = UiText.StringResource(R.string.scorer),
    ) : CompetitionTab {
        override val ordinal = 5
    }

    data object Squad : CompetitionTab {
        override val ordinal = 6
        override val title: UiText = UiText.StringResource(R.string.squad)
    }
}
