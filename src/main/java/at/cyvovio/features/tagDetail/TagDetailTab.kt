/*
 * Defines the closed set of tabs for a tag detail screen, each with a fixed position number and a
 * localized title from string resources.
 */
package at.cyvovio.features.tagDetail

import at.cyvovio.R
import at.cyvovio.ui.components.tabs.TabItem
import at.cyvovio.ui.utils.UiText

/**
 * Sealed, so a when over tabs can be exhaustive; ordinals run 0 to 7 without gaps or repeats.
 */
sealed interface TagDetailTab : TabItem {
    val ordinal: Int

    data object Overview : TagDetailTab {
        override val ordinal: Int = 0
        override val title: UiText = UiText.StringResource(R.string.overview)
    }

    data object News : TagDetailTab {
        override val ordinal: Int = 1
        override val title: UiText = UiText.StringResource(R.string.news)
    }

    data object Results : TagDetailTab {
        override val ordinal: Int = 2
        override val title: UiText = UiText.StringResource(R.string.results)
    }

    /**
     * A data class rather than an object so callers can override the title; ordinal stays 3
     * regardless.
     */
    data class Table(override val title: UiText = UiText.StringResource(R.string.table)) :
        TagDetailTab {
        override val ordinal: Int = 3
    }

    data object Videos : TagDetailTab {
        override val ordinal: Int = 4
        override val title: UiText = UiText.StringResource(R.string.videos)
    }

    /**
     * Same pattern as Table: replaceable title, ordinal fixed at 5.
     */
    data class Scorer(override val title: UiText = UiText.StringResource(R.string.scorer)) :
        TagDetailTab {
        override val ordinal: Int = 5
    }

    data object Squad : TagDetailTab {
        override val ordinal: Int = 6
        override val title: UiText = UiText.StringResource(R.string.squad)
    }

    data object SkiWeltcup : TagDetailTab {
        override val ordinal: Int = 7
        override val title: UiText = UiText.StringResource(R.string.world_cup_standings)
    }
}
