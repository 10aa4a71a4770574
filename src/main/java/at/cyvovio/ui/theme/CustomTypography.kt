package at.cyvovio.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import at.cyvovio.R

/**
 * Each weight has an upright and an italic file; a weight not listed here falls back to the
 * nearest one Compose can match.
 */
val montFontFamily = FontFamily(
    Font(R.font.mont_regular, FontWeight.Normal),
    Font(R.font.mont_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.mont_semi_bold, FontWeight.SemiBold),
    Font(R.font.mont_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.mont_bold, FontWeight.Bold),
    Font(R.font.mont_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.mont_heavy, FontWeight.Black),
    Font(R.font.mont_heavy_italic, FontWeight.Black, FontStyle.Italic)
)

/**
 * Accessor for [CustomTypography].
 */
val MaterialTheme.textStyle: CustomTypography
    /**
     * Reads whatever typography the nearest provider supplied, so it must be called inside the
     * theme.
     */
    @Composable
    @ReadOnlyComposable
    get() = localTypography.current
