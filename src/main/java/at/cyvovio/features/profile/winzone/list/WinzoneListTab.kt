/*
 * Defines the two Winzone list tabs, each giving its label's string resource.
 */
package at.cyvovio.features.profile.winzone.list

import at.cyvovio.R
import at.cyvovio.ui.components.tabs.AppTabRowItem

/**
 * Being sealed, a when over it needs only these two branches.
 */
sealed class WinzoneListTab: AppTabRowItem {
    data object Active: WinzoneListTab() {
        override fun itemNameResource() = R.string.active
    }

    data object Finalized: WinzoneListTab() {
        override fun itemNameResource() = R.string.finalized
    }
}
