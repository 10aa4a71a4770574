/*
 * Draws a round, tappable star for logged-in users that asks the home screen's event handler to
 * switch favorites-only display on or off. The class holds a UiState snapshot and an event
 * callback. Calling invoke inside a RowScope reads that state to decide whether anything appears,
 * whether taps are accepted and which star is drawn. A tap only sends ToggleShowFavorites; the
 * icon changes only when a new UiState with a different showFavorites arrives.
 */
package at.cyvovio.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal class FavoritesToggleLambda(
    private val uiState: HomeViewModel.UiState,
    private val onEvent: (HomeViewModel.UiEvent) -> Unit
) {
    @Composable
    fun RowScope.invoke() {
        // Logged-out users get nothing emitted, so the row reserves no space for the star.
        if (uiState.isLoggedIn) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .debounceClickable(
                        enabled = !uiState.loading,
                        debounceInterval = 500
                    ) {
                        onEvent(HomeViewModel.UiEvent.ToggleShowFavorites)
                    }
                    .padding(MaterialTheme.dimensions.spacingXS),
                contentAlignment = Alignment.Center
            ) {
                // A filled star means favorites are shown and a disabled star means they are not;
                // both share the theme tint and have no content description.
                Image(
                    painter = painterResource(
                        if (uiState.showFavorites) R.drawable.ic_star_fill else R.drawable.ic_star_disabled
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint)
                )
            }
        }
    }
}
