/*
 * Holds the NavController so the search screen can draw the shared back button in the theme's tint
 * just by calling Content.
 */
package at.cyvovio.features.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import at.cyvovio.ui.components.topbar.TopBarBackButton
import at.cyvovio.ui.theme.colors

/**
 * Top-bar back button for the search screen; a tap pops one entry off this NavController's back
 * stack.
 */
class SearchBackButton(private val navController: NavController) {
    @Composable
    fun Content() {
        TopBarBackButton(
            tint = MaterialTheme.colors.tint,
            onClick = { navController.popBackStack() }
        )
    }
}
