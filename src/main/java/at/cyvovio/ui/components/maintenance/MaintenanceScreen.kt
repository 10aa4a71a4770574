/*
 * Renders a full-screen maintenance notice: the brand logo from LocalAppResources, a title and a
 * body text, all centred, with an optional spinner below them.
 */
package at.cyvovio.ui.components.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.ui.theme.LocalAppResources
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Shown instead of the whole app while the server reports maintenance; [isLoading] shows a
 * progress indicator under the text.
 */
@Composable
fun MaintenanceScreen(isLoading: Boolean) {
    // The background is drawn before the padding, so the colour fills the whole screen. spacedBy
    // with CenterVertically keeps spacingM between the items and centres the group as a whole.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(MaterialTheme.dimensions.spacingXL),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo comes from the current app resources, sized 120 dp, and is decorative, with no
        // content description.
        Image(
            painter = painterResource(LocalAppResources.current.logoFull),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Text(
            text = stringResource(R.string.maintenance),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.titleBlackItalic,
        )
        Text(
            text = stringResource(R.string.maintenance_body),
            color = MaterialTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.body,
        )
        // The spinner is the last item of the centred group, so showing it re-centres the block
        // and moves the other items up.
        if (isLoading) {
            CircularProgressIndicator(color = MaterialTheme.colors.tint)
        }
    }
}
