/*
 * Holds ten composable lambdas, each invoking the AppAutoSizeTextLambda object with the same
 * number. Each odd-numbered one renders an AutoSizeText sample directly, and each even-numbered
 * one passes the odd one before it, read from this object, as the content of a themed Surface.
 */
package at.cyvovio.ui.components.text

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas showing AutoSizeText samples, each wrapped in a coloured Surface.
 */
public object ComposableSingletonsAppAutoSizeText {
  /**
   * The Surface wrappers read these properties only when they are composed, after this object has
   * been initialised, so the order of the declarations does not affect setup.
   */
  internal val `lambda-1`: @Composable () -> Unit = { AppAutoSizeTextLambda1() }

  internal val `lambda-2`: @Composable () -> Unit = { AppAutoSizeTextLambda2() }

  internal val `lambda-3`: @Composable () -> Unit = { AppAutoSizeTextLambda3() }

  internal val `lambda-4`: @Composable () -> Unit = { AppAutoSizeTextLambda4() }

  internal val `lambda-5`: @Composable () -> Unit = { AppAutoSizeTextLambda5() }

  internal val `lambda-6`: @Composable () -> Unit = { AppAutoSizeTextLambda6() }

  internal val `lambda-7`: @Composable () -> Unit = { AppAutoSizeTextLambda7() }

  internal val `lambda-8`: @Composable () -> Unit = { AppAutoSizeTextLambda8() }

  internal val `lambda-9`: @Composable () -> Unit = { AppAutoSizeTextLambda9() }

  internal val `lambda-10`: @Composable () -> Unit = { AppAutoSizeTextLambda10() }
}
