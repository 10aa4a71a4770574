package at.cyvovio.features.matchDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.Method
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

// One row per scorer; with alignRight the row order is mirrored (minute first, goal icon last).
@Composable
private fun RowScope.ScorersCell(alignRight: Boolean, goalScorers: List<GoalScorer>) {
    // weight(1f) makes this cell share the parent row's width equally with the other weighted
    // cells; an empty scorer list leaves the column blank but still takes its share.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing2XS),
        horizontalAlignment = Alignment.Start,
    ) {
        goalScorers.forEach { scorer ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.dimensions.spacingXS,
                    if (alignRight) Alignment.End else Alignment.Start,
                ),
            ) {
                // Left-aligned rows read icon, description, extra text, minute; right-aligned rows
                // mirror this so the minute comes first and the icon last.
                if (!alignRight) {
                    Icon(
                        painter = painterResource(R.drawable.ic_goal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = MaterialTheme.dimensions.spacing3XS)
                            .size(16.dp),
                        tint = if (scorer.method == Method.OWN_GOAL) {
                            // Own goals get the tint colour instead of primary so they stand apart
                            // from regular goals; the right-hand icon below uses the same rule.
                            MaterialTheme.colors.tint
                        } else {
                            MaterialTheme.colors.primary
                        },
                    )
                }

                // The minute is placed before the description only on the right-aligned side,
                // mirroring its trailing position on the left side.
                if (alignRight) Text(
                    text = scorer.minuteInfo,
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic,
                )

                // Only the description takes weight(1f), so it fills the leftover width and is the
                // one text cut with an ellipsis; the icon, minute and extra text keep their
                // natural size.
                Text(
                    text = scorer.description,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic,
                )

                // The extra text is left out entirely when getAdditionalDescription() returns
                // null, so no empty slot is spaced.
                scorer.getAdditionalDescription()?.let { description ->
                    Text(
                        text = description,
                        color = MaterialTheme.colors.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.textStyle.captionSemiBoldItalic,
                    )
                }

                // Only this left-side minute text sets lineHeight to 14.sp; the right-side minute
                // keeps the style's default.
                if (!alignRight) Text(
                    text = scorer.minuteInfo,
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic.copy(lineHeight = 14.sp),
                )

                // The icon's padding moves to the start side here, so it keeps its gap from the
                // text on its left.
                if (alignRight) {
                    Icon(
                        painter = painterResource(R.drawable.ic_goal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = MaterialTheme.dimensions.spacing3XS)
                            .size(16.dp),
                        tint = if (scorer.method == Method.OWN_GOAL) {
                            MaterialTheme.colors.tint
                        } else {
                            MaterialTheme.colors.primary
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun MatchDetailScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: MatchDetailViewModel.UiState,
) {
    Theme {
        // The preview passes a no-op onEvent, so interactions in it do nothing.
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            onEvent = {}
        )
    }
}
