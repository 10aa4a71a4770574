package at.cyvovio.features.matchDetail

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.business.model.data.results.MotorSportResultData
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.RegularScoreResultData
import at.cyvovio.extensions.tryForcePerformHapticFeedback
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

private fun onTeamClick(
    match: RegularMatch,
    view: View,
    controller: NavController,
    data: RegularScoreResultData,
    qualifier: Qualifier
) {
    // A competitor whose qualifier does not match leaves competitor null, which counts the same as
    // a missing tag id.
    val competitor = match.competitors.find { it.qualifier == qualifier }
    val tagId = competitor?.tagId
    val categorisation = match.categorisation.takeIf { !it.isNullOrBlank() }

    // Nothing to open: give reject feedback instead of navigating
    if (tagId == null && categorisation == null) {
        // REJECT only exists from API 30 (R); older devices fall back to LONG_PRESS.
        view.tryForcePerformHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT
            else HapticFeedbackConstants.LONG_PRESS
        )
        return
    }

    // Navigation still happens when only one of tag id or categorisation is present, so TagDetail
    // can receive a null tag id with an empty name, or a null or blank categorisation.
    controller.navigate(
        ScreenRoutes.TagDetail(
            competitor?.tagId,
            competitor?.name.orEmpty(),
            match.categorisation,
            data.sport
        ),
    )
}

// --- HeaderContent Implementations ---

@Composable
private fun MotorsportHeaderContent(fraction: Float, data: MotorSportResultData?) {
    // inv runs from 0 when fully expanded (fraction 1) to 1 when collapsed, so every lerp below
    // starts at its expanded value and ends at its collapsed one.
    val inv = 1f - fraction
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = lerp(MaterialTheme.dimensions.spacingM, MaterialTheme.dimensions.spacingS, inv)
            ),
        verticalArrangement = Arrangement.spacedBy(lerp(MaterialTheme.dimensions.spacingS, 0.dp, inv)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner shows only while data is missing and the header is more than half expanded;
        // a collapsed header with no data falls through to the name branch, which then shows an
        // empty string.
        if (data == null && fraction > 0.5f) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier.alpha(fraction),
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.textStyle.subtitle.copy(
                    fontSize = lerp(14.sp, 0.sp, inv),
                    lineHeight = lerp(18.sp, 0.sp, inv)
                )
            )
        } else {
            // The name never fully collapses: at fraction 0.5 the font size is lerp(17, 15, 0.5) =
            // 16sp, and it stays on one ellipsized line.
            Text(
                text = data?.name.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.textStyle.bodyBlackItalic.copy(
                    fontSize = lerp(17.sp, 15.sp, inv),
                    lineHeight = lerp(24.sp, 20.sp, inv)
                )
            )
            // Below 5% expansion the status line is dropped entirely rather than drawn at
            // near-zero size and alpha, e.g. at fraction 0.04 it would be about 0.6sp tall.
            if (fraction > 0.05f) {
                Text(
                    text = data?.status.orEmpty(),
                    modifier = Modifier.fillMaxWidth().alpha(fraction),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.textSemiBold.copy(
                        fontSize = lerp(15.sp, 0.sp, inv),
                        lineHeight = lerp(20.sp, 0.sp, inv)
                    )
                )
            }
        }
    }
}
