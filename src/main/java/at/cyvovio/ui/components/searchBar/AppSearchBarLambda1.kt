/*
 * Supplies a fixed composable that draws the close drawable as a 22 dp icon tinted with the
 * theme's primary colour.
 */
package at.cyvovio.ui.components.searchBar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.ui.theme.colors

internal val appSearchBarLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colors.primary,
    )
}
