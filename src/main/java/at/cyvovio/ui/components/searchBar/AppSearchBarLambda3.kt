/*
 * Renders two AppSearchBarCustom instances stacked in a padded, horizontally centred column on the
 * secondary background. One has an empty query and the other has "test". Every callback is a
 * no-op, so the two bars show fixed states side by side.
 */
package at.cyvovio.ui.components.searchBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal val appSearchBarLambda3: @Composable () -> Unit = {
    with(MaterialTheme.dimensions) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.backgroundSecondary)
                .padding(spacingM),
            verticalArrangement = Arrangement.spacedBy(spacingM),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty query covers the state with no text entered.
            AppSearchBarCustom(
                query = "",
                onQueryChanged = {},
                onActivated = {},
                placeholderText = R.string.search,
                onSearch = {},
            )
            // A non-empty query covers the state with text present.
            AppSearchBarCustom(
                query = "test",
                onQueryChanged = {},
                onActivated = {},
                placeholderText = R.string.search,
                onSearch = {},
            )
        }
    }
}
