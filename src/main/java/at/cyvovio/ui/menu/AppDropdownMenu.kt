/*
 * Renders a Material 3 dropdown from a list of AppDropdownAction entries, with one menu item per
 * action in list order. Each item shows the action's label and tints text and icons with the
 * action's color, or with the theme's primary color when that is null. Clicking an item runs the
 * action's callback and then onDismiss, so the caller, which owns the expanded flag, can close the
 * menu after every selection.
 */
package at.cyvovio.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * By default the popup is not focusable and dismisses on outside clicks. onDismiss runs for those
 * requests and after each item click, and expanded keeps the caller's value until the caller
 * changes it.
 */
@Composable
fun AppDropdownMenu(
    modifier: Modifier = Modifier,
    actions: List<AppDropdownAction>,
    expanded: Boolean,
    alwaysShowLeadingIconPadding: Boolean = true,
    properties: PopupProperties = PopupProperties(focusable = false, dismissOnClickOutside = true),
    onDismiss: () -> Unit,
) {
    // The background comes from the theme and tonal elevation is zero, so elevation does not shift
    // the surface color and only the 8 dp shadow shows depth.
    DropdownMenu(
        modifier = modifier
            .background(MaterialTheme.colors.background),
        expanded = expanded,
        onDismissRequest = onDismiss,
        properties = properties,
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS),
        tonalElevation = 0.dp,
        shadowElevation = 8.dp,
    ) {
        actions.forEach { action ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = action.name.asString(),
                        color = action.color ?: MaterialTheme.colors.primary,
                        style = MaterialTheme.textStyle.text
                    )
                },
                onClick = {
                    action.onClick()
                    onDismiss()
                },
                leadingIcon = if (alwaysShowLeadingIconPadding || action.leadingIcon != null) {
                    {
                        // If padding is forced but the action has no icon, this slot is non-null
                        // yet draws nothing, so the item still lays out a leading slot and the
                        // labels stay aligned.
                        action.leadingIcon?.let {
                            Icon(
                                painter = painterResource(it),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(action.iconSize),
                                tint = action.color ?: MaterialTheme.colors.primary
                            )
                        }
                    }
                } else {
                    // Passing null removes the leading slot, so when padding is not forced, a
                    // label without an icon starts right at the horizontal content padding.
                    null
                },
                trailingIcon = {
                    action.trailingIcon?.let { icon ->
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = MaterialTheme.dimensions.spacingXL)
                                .size(action.iconSize),
                            tint = action.color ?: MaterialTheme.colors.primary
                        )
                    }
                },
                contentPadding = PaddingValues(horizontal = MaterialTheme.dimensions.spacingM),
            )
        }
    }
}
