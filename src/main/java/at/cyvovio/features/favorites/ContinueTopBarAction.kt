/*
 * Supplies the continue action for a top bar row. While favorites are uploading it shows a small
 * progress spinner; otherwise it shows a tappable, debounced label. The onboarding flag fixed at
 * construction picks what a tap does. In onboarding it navigates to the login route and carries
 * the selected favorites. Otherwise it sends an event that asks the view model to update favorites
 * and go back.
 */
package at.cyvovio.features.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.business.model.data.TagResponse
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

internal class ContinueTopBarAction(
    private val uiState: FavoritesSelectionViewModel.UiState,
    private val isOnboardingFlow: Boolean,
    private val navController: NavController,
    private val onEvent: (FavoritesSelectionViewModel.UiEvent) -> Unit
) {
    @Composable operator fun RowScope.invoke() {
        // The spinner fully replaces the label, so no continue tap can be made while an upload is
        // in progress.
        if (uiState.uploadingFavorites) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = MaterialTheme.dimensions.spacingL)
                    .size(24.dp),
                color = MaterialTheme.colors.tint,
            )
        } else {
            Text(
                text = stringResource(id = R.string.btn_continue),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.spacingS)
                    .debounceClickable {
                        // In onboarding the selection is not saved through the view model; it
                        // travels in the route as a new list made from the current favorites.
                        if (isOnboardingFlow) {
                            navController.navigate(
                                AuthRoutes.OnboardingLogin(
                                    TagResponse(uiState.favorites.toList())
                                )
                            )
                        } else {
                            // Outside onboarding, the navigation and the saving are left to
                            // whoever handles this event.
                            onEvent(FavoritesSelectionViewModel.UiEvent.UpdateFavoritesAndNavigateBack)
                        }
                    },
                color = MaterialTheme.colors.tint,
                style = MaterialTheme.textStyle.text
            )
        }
    }
}
