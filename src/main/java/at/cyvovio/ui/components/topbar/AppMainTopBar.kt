/*
 * Draws a full-width bar below the status bar holding one mail icon at its end edge, badged with
 * the unread notification count from the UI state; tapping the icon navigates to the inbox route.
 */
package at.cyvovio.ui.components.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import at.cyvovio.MainViewModel
import at.cyvovio.R
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

@Composable
fun AppMainTopBar(navController: NavController, uiState: MainViewModel.UiState) {
  // statusBarsPadding comes first so the bar starts below the status bar; the four padding values
  // are start, top, end and bottom, so there is no top gap and a wider end gap.
  Box(
    modifier = Modifier
      .statusBarsPadding()
      .fillMaxWidth()
      .padding(
        MaterialTheme.dimensions.spacingS,
        0.dp,
        MaterialTheme.dimensions.spacingM,
        MaterialTheme.dimensions.spacingS
      ),
    contentAlignment = Alignment.CenterEnd
  ) {
    // Alignment.CenterEnd centres this icon vertically at the end edge.
    AppTopBarIconWithBadge(
      icon = R.drawable.ic_mail_fill,
      badgeCount = uiState.unreadNotificationsCount,
      onClick = { navController.navigate(ScreenRoutes.Inbox) },
      tint = MaterialTheme.colors.tint,
    )
  }
}
