/*
 * Draws the uppercased, one-line news title inside a lazy list item. It reads only the competition
 * and team result lists from the UiState given at construction. The padding therefore follows that
 * state and no later one, and the LazyItemScope receiver means Content can only be called from
 * within a lazy list item.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Header for the news section, styled the same as the teams header.
 */
@Suppress("unused")
class SearchNewsHeader(private val uiState: SearchViewModel.UiState) {
    /**
     * For example, with no competitions and three teams the top gap is spacingXL, and with both
     * lists empty it is 0. Start is always 0 and end is spacingM.
     */
    @Composable
    fun LazyItemScope.Content() {
        // News follows both competitions and teams, so the top gap is removed only when both of
        // those lists are empty; one non-empty list restores spacingXL.
        Text(
            stringResource(R.string.news).uppercase(),
            modifier = Modifier.padding(
                start = 0.dp,
                top = if (uiState.competitionResults.isEmpty() && uiState.teamResults.isEmpty()) 0.dp else MaterialTheme.dimensions.spacingXL,
                end = MaterialTheme.dimensions.spacingM,
                bottom = MaterialTheme.dimensions.spacingS
            ),
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.textStyle.subtitleBlackItalic,
        )
    }
}
