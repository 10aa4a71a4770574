/*
 * Draws a round search button on the home screen that opens the search screen. The class keeps a
 * UiState snapshot and the NavController. When invoked, it reads the loading flag to decide
 * whether the button accepts taps. When a tap is accepted, it navigates to the Search route tagged
 * with the HOME origin.
 */
package at.cyvovio.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.search.SearchOrigin
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal class SearchIconLambda(
    private val uiState: HomeViewModel.UiState,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // The first padding sits outside the clip and click area, so it spaces the button from its
        // neighbour; the padding after the click modifier widens the touch target around the icon.
        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.spacingXS)
                .clip(CircleShape)
                .debounceClickable(
                    enabled = !uiState.loading,
                    debounceInterval = 500
                ) {
                    // Each accepted tap navigates to a Search destination carrying
                    // SearchOrigin.HOME; taps are disabled while uiState.loading is true.
                    navController.navigate(ScreenRoutes.Search(SearchOrigin.HOME))
                }
                .padding(MaterialTheme.dimensions.spacingXS),
            contentAlignment = Alignment.Center
        ) {
            // Height is fixed at 25.dp and FillHeight scales the width to keep the drawable's
            // proportions, tinted with the theme tint.
            Image(
                painter = painterResource(id = R.drawable.news_search),
                contentDescription = null,
                modifier = Modifier
                    .height(25.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.tint)
            )
        }
    }
}
