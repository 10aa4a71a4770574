/*
 * Composable callable that draws the main tab bar: a thin translucent divider stacked above a
 * NavigationBar built from the held navigation controller, current route and double-tap callback.
 */
package at.cyvovio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.navigationbar.NavigationBar
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors

/**
 * Route and double-tap handler are fixed at construction, so each invoke renders against the same
 * current route until a new instance is created.
 */
internal class MainTabBarContent(
    private val navController: NavHostController,
    private val currentRoute: ScreenRoutes,
    private val onTabDoubleClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Hairline separator a quarter of a dp thick, using the theme's secondary color at
            // half alpha so it reads fainter than that color at full strength.
            AppHorizontalDivider(
                thickness = 0.25f.dp,
                color = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
            )
            // The bar's own background is transparent while navigationBarColor takes the theme
            // background; selected tabs use the tint color for icon and label, and unselected tabs
            // use the disabled color.
            NavigationBar(
                navController = navController,
                currentRoute = currentRoute,
                onTabDoubleClick = onTabDoubleClick,
                navigationBarColor = MaterialTheme.colors.background,
                backgroundColor = Color.Transparent,
                selectedIconColor = MaterialTheme.colors.tint,
                selectedLabelColor = MaterialTheme.colors.tint,
                unselectedIconColor = MaterialTheme.colors.disabled,
                unselectedLabelColor = MaterialTheme.colors.disabled,
            )
        }
    }
}
