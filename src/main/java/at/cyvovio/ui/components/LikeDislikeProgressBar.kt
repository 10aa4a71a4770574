/*
 * Draws a two-sided bar with dislikes on the left and likes on the right, with the raw counts
 * printed at each end. Each count is capped at five steps and turned into a 0–1 fraction. That
 * fraction is animated and then used as the fill width of its half, so both fills grow outward
 * from the centre. The previews render it inside Theme with sample counts, including counts above
 * the cap.
 */
package at.cyvovio.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun LikeDislikeProgressBar(
    likes: Int,
    dislikes: Int,
    modifier: Modifier = Modifier
) {
    // A half is full at five; higher counts fill that half completely, but the labels still show
    // the real number.
    val maxSteps = 5

    // minOf only caps from above, so likes = 9 becomes 5, while likes = 2 stays 2.
    val likeAmount = minOf(likes, maxSteps)
    val dislikeAmount = minOf(dislikes, maxSteps)

    // Converting to float avoids integer division; for likes = 2 the target is 2 / 5f = 0.4,
    // whereas 2 / 5 as Int would give 0. Later changes to the target animate over 300 ms.
    val animatedLikeProgress by animateFloatAsState(
        targetValue = likeAmount / maxSteps.toFloat(),
        animationSpec = tween(300), label = "likeFillAnimation"
    )

    val animatedDislikeProgress by animateFloatAsState(
        targetValue = dislikeAmount / maxSteps.toFloat(),
        animationSpec = tween(300), label = "dislikeFillAnimation"
    )

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label shows the uncapped dislikes; the minimum width keeps a narrow label from
        // shrinking and shifting the bar.
        Text(
            text = dislikes.toString(),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.textStyle.caption,
            modifier = Modifier
                .padding(end = MaterialTheme.dimensions.spacingS)
                .widthIn(min = 8.dp),
            textAlign = TextAlign.Start
        )

        // weight(1f) gives the bar whatever width the two labels leave. The clip rounds only the
        // bar's outer corners, so the two halves meet square in the middle.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(10.dp)
                .clip(RoundedCornerShape(4.dp)),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Dislike background and fill
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .background(MaterialTheme.colors.systemGray4)
            ) {
                // Aligning the fill to CenterEnd anchors it at the middle of the bar, so a larger
                // dislike fraction extends it further left.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(animatedDislikeProgress)
                        .height(10.dp)
                        .background(MaterialTheme.colors.tint)
                        .align(Alignment.CenterEnd)
                )
            }

            // Like background and fill
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(10.dp)
                    .background(MaterialTheme.colors.systemGray4)
            ) {
                // CenterStart anchors the like fill at the middle, so it grows to the right.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(animatedLikeProgress)
                        .height(10.dp)
                        .background(MaterialTheme.colors.green)
                        .align(Alignment.CenterStart)
                )
            }
        }

        // The like count is end-aligned so it sits flush against the right edge.
        Text(
            text = likes.toString(),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.textStyle.caption,
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.spacingS)
                .widthIn(min = 8.dp),
            textAlign = TextAlign.End
        )
    }
}

@Preview(name = "LikeDislikeProgressBar 2/3", showBackground = true)
@Composable
private fun LikeDislikeProgressBarPreview() {
    Theme {
        LikeDislikeProgressBar(likes = 2, dislikes = 3)
    }
}

@Preview(name = "LikeDislikeProgressBar 10/10", showBackground = true)
@Composable
private fun LikeDislikeProgressBarFullPreview() {
    Theme {
        // Both counts exceed the cap of five, so both halves render full while the labels read 10.
        LikeDislikeProgressBar(likes = 10, dislikes = 10)
    }
}

@Preview(name = "LikeDislikeProgressBar 1/5", showBackground = true)
@Composable
private fun LikeDislikeProgressBarUnevenPreview() {
    Theme {
        // Five dislikes exactly reach the cap, filling the left half; one like fills a fifth of
        // the right half.
        LikeDislikeProgressBar(likes = 1, dislikes = 5)
    }
}

@Preview(name = "LikeDislikeProgressBar 9/8", showBackground = true)
@Composable
private fun LikeDislikeProgressBarLargeNumbersPreview() {
    Theme {
        // Both counts are above five, so the bar looks the same as in the 10/10 preview and only
        // the labels differ.
        LikeDislikeProgressBar(likes = 9, dislikes = 8)
    }
}
