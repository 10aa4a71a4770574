/*
 * Builds the app's theme: dark or light colours, typography, dimensions and logos are provided
 * through static composition locals, and a Material 3 scheme is derived from the same colours so
 * library components match them; three read-only getters on MaterialTheme return colours,
 * dimensions and text styles.
 */
package at.cyvovio.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.tooling.preview.Preview
import at.cyvovio.R

/**
 * Defaults apply outside any Theme: light colours and light logos. Static locals recompose
 * everything below them on a change instead of tracking readers, which suits values that rarely
 * change.
 */
val localColors = staticCompositionLocalOf { lightColors }
val localTypography = staticCompositionLocalOf { CustomTypography() }
val localDimensions = staticCompositionLocalOf { Dimensions() }
val LocalAppResources = staticCompositionLocalOf { AppResources(R.drawable.logo, R.drawable.logo_full) }

/**
 * Provides the app's colours, typography, dimensions and logos, and a material theme built from
 * them, to [content].
 */
@Composable
fun Theme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (isDark) darkColors else lightColors
    val typography = CustomTypography()
    // Starts from the Material defaults; only the roles overwritten in the copy below follow the
    // app colours, and others such as secondary and error keep the library's values.
    val colorScheme = if (isDark) darkColorScheme() else lightColorScheme()
    CompositionLocalProvider(
        localColors provides colors,
        localTypography provides typography,
        localDimensions provides Dimensions(),
        LocalAppResources provides if (isDark) {
            // With isDark true the dark logo variants are provided, matching the colours chosen
            // above.
            AppResources(R.drawable.logo_dark, R.drawable.logo_full_dark)
        } else {
            AppResources(R.drawable.logo, R.drawable.logo_full)
        },
    ) {
        MaterialTheme(
            colorScheme = colorScheme.copy(
                primary = colors.tint,
                onPrimary = colors.white,
                background = colors.background,
                onBackground = colors.primary,
                surface = colors.surface,
                onSurface = colors.primary,
                onSurfaceVariant = colors.secondary,
                outline = colors.border,
            ),
            typography = typography.material,
            content = content,
        )
    }
}

/**
 * Read-only composable: it only reads composition state, so a call adds no group of its own.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getColors(): Colors = colors

@Composable
@ReadOnlyComposable
fun MaterialTheme.getDimensions(): Dimensions = dimensions

@Composable
@ReadOnlyComposable
fun MaterialTheme.getTextStyle(): CustomTypography = textStyle

/**
 * Shows a preview in the light and in the dark theme.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class ThemePreviews
