/*
 * Describes one entry of a dropdown menu: optional leading and trailing icon resource ids, a label
 * held as UiText, an optional tint color, an icon size and a click callback. The two secondary
 * constructors accept a string resource id or a plain String and wrap it as UiText.StringResource
 * or UiText.DynamicString.
 */
package at.cyvovio.ui.menu

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.utils.UiText

/**
 * A null color leaves tinting to AppDropdownMenu, which falls back to the theme's primary color.
 */
data class AppDropdownAction(
    val leadingIcon: Int? = null,
    val name: UiText,
    val trailingIcon: Int? = null,
    val color: Color? = null,
    val iconSize: Dp = 20.dp,
    val onClick: () -> Unit
) {
    constructor(
        leadingIcon: Int? = null,
        @StringRes name: Int,
        trailingIcon: Int? = null,
        color: Color? = null,
        iconSize: Dp = 20.dp,
        onClick: () -> Unit
    ) : this(
        leadingIcon = leadingIcon,
        name = UiText.StringResource(name),
        trailingIcon = trailingIcon,
        color = color,
        iconSize = iconSize,
        onClick = onClick
    )

    constructor(
        leadingIcon: Int? = null,
        name: String,
        trailingIcon: Int? = null,
        color: Color? = null,
        iconSize: Dp = 20.dp,
        onClick: () -> Unit
    ) : this(
        leadingIcon = leadingIcon,
        name = UiText.DynamicString(name),
        trailingIcon = trailingIcon,
        color = color,
        iconSize = iconSize,
        onClick = onClick
    )
}
