/*
 * Renders the winzone detail top bar and the Content composable separately, using sample inputs
 * instead of live screen state.
 */
package at.cyvovio.features.profile.winzone.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Contest
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton

@Composable
fun WinzoneDetailPreview1() {
    AppTopBarWithBackButton(stringResource(R.string.competition))
}

@Composable
fun WinzoneDetailPreview2() {
    Content(
        navController = rememberNavController(),
        uiState = WinzoneDetailViewModel.UiState(Contest.fixture()),
    )
}
