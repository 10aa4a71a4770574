/*
 * Supplies a composable lambda that shows the localized search label as text in the theme's
 * secondary color and body style.
 */
package at.cyvovio.features.favorites

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

/**
 * A top-level value is created once, so every caller shares this single lambda instance.
 */
internal val lambda1: @Composable (() -> Unit) = { ->
  Text(
      text = stringResource(R.string.search),
      color = MaterialTheme.colors.secondary,
      style = MaterialTheme.textStyle.body,
  )
}
