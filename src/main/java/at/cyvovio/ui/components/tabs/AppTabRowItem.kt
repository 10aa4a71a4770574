/*
 * Contract for tab items, each giving its label as a string resource id.
 */
package at.cyvovio.ui.components.tabs

interface AppTabRowItem {
    fun itemNameResource(): Int
}
