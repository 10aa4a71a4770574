/*
 * Names two ways of displaying web content: as text or as a table.
 */
package at.cyvovio.ui.components.webview

enum class WebDisplayMode {
    TEXT,
    TABLE
}
