/*
 * Declares three serializable dialog destinations with no arguments as a sealed NavRoute set, so
 * an exhaustive when must cover each one.
 */
package at.cyvovio.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface DialogRoutes : NavRoute {
    @Serializable
    data object RatingDialog : DialogRoutes

    @Serializable
    data object ShareDialog : DialogRoutes

    @Serializable
    data object ShareImageDialog : DialogRoutes
}
