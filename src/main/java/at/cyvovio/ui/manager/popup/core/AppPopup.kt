/*
 * Shows a popup component in one of two ways: as a modal dialog, when background dimming is on, or
 * inline with a fade-in, when it is off. Subclasses supply the body through PopupContent and tune
 * width, user dismissal and dimming by overriding the open flags. Content picks the path on each
 * composition from enableBackgroundDim.
 */
package at.cyvovio.ui.manager.popup.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController

import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.core.AppUiComponent

abstract class AppPopup(priority: AppPriority) : AppUiComponent(priority) {
  /**
   * Read only by the dialog path through DialogProperties; the inline path ignores it.
   */
  protected open val usePlatformDefaultWidth: Boolean = true

  /**
   * Sets both back-press and outside-click dismissal at once, and only on the dialog path.
   */
  protected open val allowUserDismiss: Boolean = true

  protected open val enableBackgroundDim: Boolean = true

  @Composable
  override fun Content(navController: NavController) {
    if (enableBackgroundDim) {
      val properties = DialogProperties(
        dismissOnBackPress = allowUserDismiss,
        dismissOnClickOutside = allowUserDismiss,
        usePlatformDefaultWidth = usePlatformDefaultWidth,
      )

      // Any dismiss request the dialog raises, from back press or outside click, goes to
      // onDismissComponent.
      Dialog(
        onDismissRequest = ::onDismissComponent,
        properties = properties,
      ) {
        PopupContent(navController)
      }
    } else {
      // Without a dimmed background the popup is shown inline and faded in once composed.
      var visible by remember { mutableStateOf(false) }

      // visible starts false so the first frame is hidden and the change to true plays fadeIn; the
      // Unit key runs this once per entry into composition.
      LaunchedEffect(Unit) {
        visible = true
      }

      AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        PopupContent(navController)
      }
    }
  }

  @Composable
  protected abstract fun PopupContent(navController: NavController)
}
