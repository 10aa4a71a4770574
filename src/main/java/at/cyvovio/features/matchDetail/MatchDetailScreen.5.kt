package at.cyvovio.features.matchDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import at.cyvovio.extensions.debounceClickableNoRippleEffect
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import kotlin.text.isBlank

@Composable
private fun TeamCell(
    scope: RowScope,
    isHome: Boolean,
    teamName: String,
    teamLogoUrl: String,
    progress: Float,
    alpha: Float,
    isSelected: Boolean,
    onTeamClick: () -> Unit,
) {
    // The RowScope receiver is needed for weight, so each team takes an equal share of the row.
    with(scope) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Home logos slide right and away logos slide left by up to 48dp, so at progress 1 the
            // two teams move toward the centre; at progress 0.5 the shift is 24dp.
            val offsetX = if (isHome) {
                lerp(0.dp, 48.dp, progress)
            } else {
                lerp(0.dp, -48.dp, progress)
            }

            // A blank URL has no image to load, so the placeholder colour fills the logo box
            // instead of leaving it empty.
            val placeholderBackgroundModifier = if (teamLogoUrl.isBlank()) {
                Modifier.background(MaterialTheme.colors.placeholder)
            } else Modifier

            // The logo shrinks from 48x36dp to 24x18dp as progress goes from 0 to 1, keeping its
            // 4:3 box.
            AppAsyncImage(
                teamLogoUrl,
                modifier = Modifier.offset(x = offsetX)
                    .size(lerp(48.dp, 24.dp, progress), lerp(36.dp, 18.dp, progress))
                    .then(placeholderBackgroundModifier)
                    .debounceClickableNoRippleEffect(clickCooldownMillis = 500L, onClick = onTeamClick),
                contentScale = ContentScale.Fit
            )
            // Below 0.05 the name and its spacer are left out entirely, so a nearly transparent
            // label takes no height; at alpha 0.5 the spacer is half of spacingM.
            if (alpha > 0.05f) {
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingM * alpha))
                Text(
                    text = teamName,
                    modifier = Modifier.offset(x = offsetX).alpha(alpha = alpha),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style =
                        (if (isSelected) MaterialTheme.textStyle.subtitleBlack
                        else MaterialTheme.textStyle.subtitleBoldItalic).copy(
                                fontSize = lerp(14.sp, 0.sp, progress),
                                lineHeight = lerp(16.sp, 0.sp, progress)
                            ),
                )
            }
        }
    }
}
