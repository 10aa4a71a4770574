package at.cyvovio.ui.system

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Adjusts the status bar icon appearance to ensure legibility.
 *
 * This `@Composable` function sets whether the status bar icons are drawn for a
 * light or a dark background, as given by [isLight].
 *
 * **Note:** This function must be called in a Composable scope.
 *
 * @param isLight If `true`, the icons in the status bar will be displayed in a dark color,
 * which is suitable for a light background. If `false`, the icons will be light-colored
 * for use on a dark background.
 */
@Composable
fun AppearanceStatusBars(isLight: Boolean) {
    // Access the current view to get the window context
    val view = LocalView.current

    // Use SideEffect to interact with the window after a successful composition
    SideEffect {
        // Get the window associated with the current view
        val window = (view.context as Activity).window
        // Get the insets controller to manage the appearance of the system bars
        val windowInsetsController = WindowCompat.getInsetsController(window, view)

        // Set the appearance of the status bar icons
        // 'isLight' determines the color of the icons
        windowInsetsController.isAppearanceLightStatusBars = isLight
    }
}

/**
 * Sets the status bar color to a specified color, which can be transparent or opaque.
 *
 * This `@Composable` function enables edge-to-edge mode and allows the design
 * to extend behind the status bar, making the background visible.
 *
 * @param color The `Color` to set for the status bar.
 */
@Composable
fun ColoredStatusBar(color: Color) {
    // Access the current view to perform side effects
    val view = LocalView.current
    // Use SideEffect to safely run code after recomposition
    SideEffect {
        (view.context as? ComponentActivity)?.run {
            // Only the status bar style is passed here, so the navigation bar gets the default
            // style of enableEdgeToEdge on every run, replacing any color ColoredNavigationBar set
            // earlier. SystemBarStyle.auto receives the same ARGB value for light and dark scrim,
            // so the bar color does not follow the system theme. The icon color is still chosen by
            // the system theme. This call runs after every recomposition of the caller, so the
            // last of these functions to compose decides both bars. If the context is not a
            // ComponentActivity, nothing happens at all.
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(
                    color.toArgb(),
                    color.toArgb(),
                )
            )
        }
    }
}

/**
 * Sets the color of the navigation bar below the content.
 *
 * This function ensures that the navigation bar's background color is customized to
 * match the app's design. It enables edge-to-edge mode to allow content to be drawn
 * behind system bars.
 *
 * @param color The desired color for the navigation bar.
 */
@Composable
fun ColoredNavigationBar(color: Color = Color.Unspecified) {
    // Access the current view to perform a side effect
    val view = LocalView.current
    // Use SideEffect to safely run code after recomposition
    SideEffect {
        // Get the ComponentActivity and update the navigation bar style
        (view.context as? ComponentActivity)?.run {
            // This mirrors ColoredStatusBar: here the status bar falls back to the default style,
            // so a color set by ColoredStatusBar is lost when both are used. With the default
            // Color.Unspecified, toArgb() is still called and gives whatever ARGB value that color
            // converts to, which is passed as a real scrim for both light and dark mode; it is not
            // treated as "leave unchanged". A hard cast is avoided so that, outside a
            // ComponentActivity, the bar is left as it is.
            enableEdgeToEdge(
                navigationBarStyle = SystemBarStyle.auto(
                    color.toArgb(),
                    color.toArgb(),
                )
            )
        }
    }
}

/**
 * Sets the color of both the status bar and the navigation bar.
 * This is a comprehensive function to apply a single color to all system bars.
 * It is a `@Composable` function and should be called within a composable scope.
 * @param color The `Color` to set for both system bars.
 *              Defaults to `Color.Unspecified`, which may not have a visual effect.
 */
@Composable
fun EdgeToEdgeColor(color: Color = Color.Unspecified) {
    // Get the current view within the composable scope
    val view = LocalView.current

    // Use SideEffect to ensure the function runs after recomposition
    SideEffect {
        // Safely cast the view's context to a ComponentActivity
        (view.context as? ComponentActivity)?.run {

            // Create a SystemBarStyle with the specified color for both bars
            val barStyle = SystemBarStyle.auto(
                color.toArgb(), // Scrim color used in light mode
                color.toArgb() // Scrim color used in dark mode
            )

            // Call the enableEdgeToEdge method with the defined style
            // This ensures both status and navigation bars have the same color
            enableEdgeToEdge(
                statusBarStyle = barStyle,
                navigationBarStyle = barStyle
            )
        }
    }
}

/**
 * Hides the system UI elements (status bar and navigation bar).
 *
 * This function hides all system bars to create an immersive full-screen experience.
 *
 * **Note:** This function must be called inside a Composable scope.
 */
@Composable
fun HideSystemUI() {
    // Access the current view to get the window and decorView
    val view = LocalView.current

    // Use SideEffect to safely execute code after recomposition
    SideEffect {
        // Get the window associated with the activity
        val window = (view.context as Activity).window

        // Get the insets controller to manage system bar visibility
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }
}
