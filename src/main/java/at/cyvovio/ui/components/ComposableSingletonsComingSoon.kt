/*
 * Stores three composable lambdas as fixed values, each drawing one coming-soon element with set
 * arguments.
 */
package at.cyvovio.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton

internal object ComposableSingletonsComingSoon {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    AppTopBarWithBackButton(title = "")
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
    // The controller is created and remembered inside this lambda rather than passed in by a
    // caller.
    ComingSoonScreen(navController = rememberNavController())
  }

  internal val lambda_3: @Composable () -> Unit = @Composable {
    ComingSoon()
  }
}
