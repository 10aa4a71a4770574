/*
 * Defines spacing and corner-radius sizes in dp and exposes them as MaterialTheme.dimensions, read
 * from localDimensions during composition.
 */
package at.cyvovio.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size order follows the values, not the names: spacing2XS is 6dp, which is larger than spacingXS
 * at 4dp.
 */
data class Dimensions(
  val spacing3XS: Dp = 1.dp,
  val spacingXXS: Dp = 2.dp,
  val spacingXS: Dp = 4.dp,
  val spacing2XS: Dp = 6.dp,
  val spacingS: Dp = 8.dp,
  val spacing2S: Dp = 10.dp,
  val spacing3S: Dp = 12.dp,
  val spacingM: Dp = 16.dp,
  val spacingSL: Dp = 20.dp,
  val spacingL: Dp = 24.dp,
  val spacingXL: Dp = 32.dp,
  val spacing2XL: Dp = 40.dp,
  val spacing3XL: Dp = 48.dp,
  val spacing4XL: Dp = 56.dp,
  val spacing5XL: Dp = 64.dp,
  val spacing6XL: Dp = 72.dp,
  val cornerRadiusXXS: Dp = 2.dp,
  val cornerRadiusXS: Dp = 4.dp,
  val cornerRadius2XS: Dp = 6.dp,
  val cornerRadiusS: Dp = 8.dp,
  val cornerRadius3S: Dp = 12.dp,
)

/**
 * Accessor for [Dimensions].
 */
val MaterialTheme.dimensions: Dimensions
    /**
     * This getter can be read only inside composition, and it returns the nearest provided
     * Dimensions or the local's default.
     */
    @Composable
    @ReadOnlyComposable
    get() = localDimensions.current
