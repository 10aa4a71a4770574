/*
 * Lists app-level events passed to popup managers; only app start is defined.
 */
package at.cyvovio.ui.manager.popup.core

enum class AppEvent {
  APP_START,
}
