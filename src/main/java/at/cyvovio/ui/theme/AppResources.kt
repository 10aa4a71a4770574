/*
 * Pairs a logo drawable ID with a full-logo ID of any resource type.
 */
package at.cyvovio.ui.theme

import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes

data class AppResources(
    @DrawableRes
    val logo: Int,
    @AnyRes
    val logoFull: Int
)
