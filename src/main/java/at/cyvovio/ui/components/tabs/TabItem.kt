/*
 * Tabs expose a UiText title, and the empty companion hosts extension factories such as the
 * fixtures.
 */
package at.cyvovio.ui.components.tabs

import at.cyvovio.ui.utils.UiText

interface TabItem {
    public val title: UiText

    companion object
}
