/*
 * Declared on LazyItemScope, so it can only be called from a lazy list's item content, where it
 * shows a 25 dp progress indicator tinted with the theme's primary colour.
 */
package at.cyvovio.features.search.teamCompetitionList

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.theme.colors

@Composable
fun LazyItemScope.TeamCompetitionListLoadingItem() {
    AppProgressIndicator(
        modifier = Modifier
            .size(25.dp),
        color = MaterialTheme.colors.primary
    )
}
