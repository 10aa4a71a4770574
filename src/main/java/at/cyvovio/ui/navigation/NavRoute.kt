package at.cyvovio.ui.navigation

/**
 * Every typed route of the app's navigation graphs.
 */
interface NavRoute
