/*
 * Shows the user's favourites as one grouped list of tappable rows, each opening the push settings
 * route for that tag. The list comes from the view model's uiState flow, collected as Compose
 * state, so rows are added or removed whenever the favourites change. Each row gets its own index
 * and the list's last index, so its cell background can depend on its position. A divider goes
 * between rows but never after the last one.
 */
package at.cyvovio.features.profile.push

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.extensions.cellBackground
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The user's favourites, each opening the push topics of that favourite.
 */
@Composable
fun PushSettingsScreen(navController: NavController) {
    // hiltViewModel() takes the view model from the current ViewModelStoreOwner. Inside a NavHost
    // that owner is the back stack entry, so the state lasts as long as this destination.
    val model: PushSettingsViewModel = hiltViewModel()
    val uiState by model.uiState.collectAsState()

    Scaffold(
        topBar = { AppTopBarWithBackButton(titleRes = R.string.push_notifications) },
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .padding(MaterialTheme.dimensions.spacingM),
        ) {
            // Rows are keyed by tag id, which keeps item identity stable when the list changes.
            // LazyColumn rejects duplicate keys, so ids must be unique. An empty list draws no
            // rows and no dividers.
            itemsIndexed(uiState.favorites, key = { _, tag -> tag.id }) { index, tag ->
                Row(
                    modifier = Modifier
                        .cellBackground(currentIndex = index, lastIndex = uiState.favorites.lastIndex)
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .debounceClickable { navController.navigate(ScreenRoutes.TagPushSettings(tag)) }
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon variant follows the system dark theme, so the row recomposes when
                    // the theme changes.
                    AppAsyncImage(
                        model = tag.getThemeSpecificImage(isSystemInDarkTheme()),
                        modifier = Modifier.size(24.dp),
                    )
                    // weight(1f) gives the name all the width left after the icon and the chevron,
                    // which keeps the chevron at the end. A long name is cut to one line with an
                    // ellipsis.
                    Text(
                        text = tag.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = MaterialTheme.dimensions.spacingM),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.textStyle.callout,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The chevron is decorative, so its contentDescription is null. The click
                    // target is the whole row.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colors.secondary,
                    )
                }
                // Dividers go only between rows. With 3 favourites lastIndex is 2, so rows 0 and 1
                // get a divider and row 2 does not. A single favourite gets none.
                if (index < uiState.favorites.lastIndex) {
                    // The background comes before the start padding, so it fills the full width,
                    // inset included, while the divider line starts only after spacing4XL.
                    AppHorizontalDivider(
                        modifier = Modifier
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                            .padding(start = MaterialTheme.dimensions.spacing4XL),
                        color = MaterialTheme.colors.dividerOnGrayBackground,
                    )
                }
            }
        }
    }
}
