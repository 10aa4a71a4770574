/*
 * Renders one contest as a card: an optional caption about when the contest opens or closes, a
 * 16:9 banner image with an optional "participated" badge, and a row with an icon, the title and a
 * comment count. The result of isContestActive decides three things: whether a caption can appear
 * at all, whether both images are drawn in greyscale, and which colours the badge and title use.
 * The current time is read once per composition and compared against startDate and endDate.
 */
package at.cyvovio.features.profile.winzone

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.Contest
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Lays out the card top to bottom with spacingS between its caption, image box and info row. The
 * caller's modifier applies only to the outer Column.
 */
@Composable
fun ContestView(contest: Contest, modifier: Modifier = Modifier) {
    // This is a plain value, not observed state, so the caption changes only when something else
    // triggers recomposition.
    val currentOffsetTime = OffsetDateTime.now()
    val dimensions = MaterialTheme.dimensions

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacingS)
    ) {
        // Inactive contests get no caption. Only active ones show either a start date or a
        // countdown.
        if (contest.isContestActive()) {
            // An active contest whose start still lies ahead shows "available from" with the start
            // date formatted by dateFullMonthYearFormat.
            if (contest.startDate > currentOffsetTime) {
                val dateFormat = DefaultFormats.dateFullMonthYearFormat
                Text(
                    text = stringResource(R.string.available_from_x, contest.startDate.format(dateFormat)),
                    modifier = Modifier.padding(bottom = dimensions.spacingXS),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.textStyle.caption
                )
            } else {
                // Counts calendar days between the two local dates rather than 24-hour spans. For
                // example, now at 23:00 on the 10th and an end at 01:00 on the 12th gives 2,
                // although only 26 hours remain. Each value is converted using its own offset.
                val expiresInDays = ChronoUnit.DAYS.between(currentOffsetTime.toLocalDate(), contest.endDate.toLocalDate()).toInt()
                // Negative values, from an end date already past, and values of 5 or more show no
                // countdown.
                if (expiresInDays in 0..4) {
                    // A value of 0 uses the "today" string. Otherwise the count is passed both as
                    // the plural quantity and as the format argument, so 3 selects the plural form
                    // and inserts 3.
                    val text = if (expiresInDays == 0) {
                        stringResource(R.string.expires_in_today)
                    } else {
                        pluralStringResource(R.plurals.expires_in_x_day, expiresInDays, expiresInDays)
                    }
                    Text(
                        text = text,
                        modifier = Modifier.padding(bottom = dimensions.spacingXS),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.textStyle.caption
                    )
                }
            }
        }
        // The Box gives the image a fixed 16:9 area so that the badge below can be aligned on top
        // of it.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            val context = LocalContext.current
            // The request enables a crossfade when the horizontal image loads.
            val imageRequest = ImageRequest.Builder(context)
                .data(contest.imageHorizontal)
                .crossfade(true)
                .build()
            // Active contests get no colour filter. Inactive ones get a saturation matrix that
            // renders the image in greyscale.
            AppAsyncImage(
                model = imageRequest,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .clip(RoundedCornerShape(dimensions.cornerRadiusXS)),
                scale = ContentScale.Crop,
                filter = if (contest.isContestActive()) null else ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        setToSaturation(0f)
                    }),
            )
            // The badge sits at the image's top-left corner, inset by spacingS.
            if (contest.hasParticipated) {
                Box(modifier = Modifier.align(Alignment.TopStart).padding(dimensions.spacingS)) {
                    Text(
                        text = stringResource(R.string.participated),
                        modifier = Modifier
                            .background(
                                if (contest.isContestActive()) {
                                    MaterialTheme.colors.tint
                                } else {
                                    MaterialTheme.colors.systemGray
                                }, RoundedCornerShape(dimensions.cornerRadiusXS)
                            )
                            .padding(horizontal = dimensions.spacing2XS, vertical = dimensions.spacingXS),
                        color = MaterialTheme.colors.white,
                        style = MaterialTheme.textStyle.captionBoldItalic
                    )
                }
            }
        }
        // Items are top-aligned, so a multi-line title leaves the icon and comment count at the
        // top of the row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = dimensions.spacingXS, bottom = dimensions.spacingS),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacingS)
        ) {
            // The 44dp circular icon is omitted when imageIcon is null or empty, and the title
            // then starts at the left edge. Like the banner, it turns grey when the contest is
            // inactive.
            if (!contest.imageIcon.isNullOrEmpty()) {
                AppAsyncImage(
                    model = contest.imageIcon,
                    modifier = Modifier.size(44.dp).clip(CircleShape),
                    scale = ContentScale.Crop,
                    filter = if (contest.isContestActive()) null else ColorFilter.colorMatrix(
                        ColorMatrix().apply {
                            setToSaturation(0f)
                        }),
                    alignment = Alignment.Center
                )
            }
            // weight(1f) lets the title take all width the icon and counter leave free, which
            // pushes the counter to the end of the row. The title is primary-coloured only while
            // the contest is active.
            Text(
                text = contest.title,
                modifier = Modifier.weight(1f),
                color = if (contest.isContestActive()) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.bodyBlackItalic
            )
            // With zero comments the bubble and number are left out entirely.
            if (contest.commentCount > 0) {
                // The 2dp top padding nudges the small counter down toward the title's first line.
                Row(
                    modifier = Modifier.padding(top = 2.dp).wrapContentWidth(Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(dimensions.spacingXS)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_text_bubble),
                        contentDescription = null,
                        modifier = Modifier.height(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                    )
                    Text(
                        text = contest.commentCount.toString(),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.textStyle.captionSemiBold,
                    )
                }
            }

        }
    }
}

@Composable
private fun ContestViewPreview() {
    Theme(false) {

    }
}
