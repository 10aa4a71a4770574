/*
 * Describes one profile section entry by icon and label resource ids, with an optional click
 * handler.
 */
package at.cyvovio.features.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class ProfileSectionItem(
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    val onClick: (() -> Unit)?,
)
