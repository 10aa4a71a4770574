/*
 * Two fixed team tabs for the lineup view, each with its own label resource.
 */
package at.cyvovio.features.matchDetail.lineupTab

import at.cyvovio.R
import at.cyvovio.ui.components.tabs.AppTabRowItem

sealed class TeamTabRow(val name: String) : AppTabRowItem {
    data object Home : TeamTabRow("home") {
        override fun itemNameResource(): Int = R.string.home
    }
    data object Away : TeamTabRow("away") {
        /**
         * The away tab is labelled with the guest string.
         */
        override fun itemNameResource(): Int = R.string.guest
    }
}
