/*
 * Builds the color sets the app's text fields read from the themed MaterialTheme.colors palette,
 * in two flavors. The transparent set is packed into the app's own AppTextFieldColors, and the
 * outlined set is built through Material 3's OutlinedTextFieldDefaults.colors. Both functions are
 * composable because they read the theme during composition, so they can only be called from
 * composable code.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import at.cyvovio.ui.theme.colors

object AppTextFieldDefaults {

    /**
     * This returns the app's own AppTextFieldColors, not Material's TextFieldColors. Only
     * containerColor can be set; a disabled field keeps it and greys its text.
     */
    @Composable
    fun transparentTextFieldColors(
        containerColor: Color = Color.Transparent,
    ): AppTextFieldColors {
        // Labels get the same secondary color whether focused or not, while placeholder text uses
        // primary, the same color as entered text.
        return AppTextFieldColors(
            textColor = MaterialTheme.colors.primary,
            textColorDisabled = MaterialTheme.colors.secondary,
            containerColor = containerColor,
            containerColorDisabled = containerColor,
            unfocusedLabelColor = MaterialTheme.colors.secondary,
            focusedLabelColor = MaterialTheme.colors.secondary,
            placeholderColor = MaterialTheme.colors.primary,
        )
    }

    /**
     * Both border defaults are the theme's secondary color at half opacity. A caller who overrides
     * only the focused border still gets the faded unfocused one, and a disabled field reuses
     * whatever unfocusedBorderColor ends up being.
     */
    @Composable
    fun outlinedTextFieldColors(
        focusedBorderColor: Color = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
        unfocusedBorderColor: Color = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
    ): TextFieldColors {
        // Focused, unfocused and error states share searchBarBackground as their container. Colors
        // not passed here, such as the disabled container, the error borders or the focused
        // placeholder's label counterpart, are left to Material's own defaults.
        return OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colors.primary,
            unfocusedTextColor = MaterialTheme.colors.primary,
            disabledTextColor = MaterialTheme.colors.secondary,
            focusedContainerColor = MaterialTheme.colors.searchBarBackground,
            unfocusedContainerColor = MaterialTheme.colors.searchBarBackground,
            errorContainerColor = MaterialTheme.colors.searchBarBackground,
            cursorColor = MaterialTheme.colors.tint,
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
            disabledBorderColor = unfocusedBorderColor,
            unfocusedLabelColor = MaterialTheme.colors.secondary,
            focusedPlaceholderColor = MaterialTheme.colors.secondary,
            unfocusedPlaceholderColor = MaterialTheme.colors.secondary,
            disabledPlaceholderColor = MaterialTheme.colors.secondary,
            errorPlaceholderColor = MaterialTheme.colors.secondary,
        )
    }
}
