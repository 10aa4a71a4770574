/*
 * Shows a list of tags from a view model's UI state, switching between a single loading
 * placeholder and a list of clickable tag rows. TeamCompetitionListScreen gets the view model
 * through Hilt, collects its state flow and passes each snapshot to Content. The preview calls
 * Content directly with states from UiStateProvider. Each row is drawn by TagCell and, when
 * tapped, navigates to the tag detail route built from that row's tag.
 */
package at.cyvovio.features.search.teamCompetitionList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.cellBackground
import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

@Composable
fun TeamCompetitionListScreen(navController: NavController) {
    val model: TeamCompetitionListViewModel = hiltViewModel()
    // collectAsState recomposes this function whenever the flow emits, and the delegated property
    // always reads the latest snapshot.
    val uiState: TeamCompetitionListViewModel.UiState by model.uiState.collectAsState()
    // Keeping Content free of the view model lets the preview render any UiState without Hilt.
    Content(navController, uiState)
}

@Composable
private fun Content(navController: NavController, uiState: TeamCompetitionListViewModel.UiState) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        topBar = {
            AppTopBarWithBackButton(title = uiState.title)
        },
        containerColor = MaterialTheme.colors.background,
    ) { paddingValue ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.backgroundSecondary)
                .padding(paddingValue)
                .padding(MaterialTheme.dimensions.spacingM)
        ) {
            // While loading, the single placeholder item is centred on both axes; otherwise rows
            // stack from the top start.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = if (uiState.loading) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = if (uiState.loading) Alignment.CenterHorizontally else Alignment.Start
            ) {
                // Loading and the list are exclusive, so children are hidden while loading even if
                // the list already holds entries.
                if (uiState.loading) {
                    item {
                        TeamCompetitionListLoadingItem()
                    }
                } else {
                    val items = uiState.children
                    // An empty children list emits no rows and no dividers. A null sport falls
                    // back to Sport.UNDEFINED in the detail route. The index and lastIndex go to
                    // cellBackground: with three children it gets indexes 0, 1 and 2, each paired
                    // with 2.
                    itemsIndexed(items) { index, item ->
                        TagCell(
                            item,
                            onItemClick = {
                                navController.navigate(ScreenRoutes.TagDetail(item.id, item.name, item.categorisation, item.sport ?: Sport.UNDEFINED, true))
                            },
                            modifier = Modifier.cellBackground(index, uiState.children.lastIndex)
                        )
                        // only show divider lines between elements
                        if (index < uiState.children.lastIndex) {
                            // With three rows, dividers follow rows 0 and 1 only, giving two
                            // dividers. Each divider has the grouped background behind it.
                            AppHorizontalDivider(
                                modifier = Modifier.background(MaterialTheme.colors.backgroundGroupedSecondary),
                                color = MaterialTheme.colors.dividerOnGrayBackground
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one tappable row: an optional 30 dp image column, the tag name and a trailing chevron.
 * The whole row uses clickableNoRippleEffect, so a tap gives no ripple. The caller's modifier
 * comes first in the chain, so a background it sets covers the padded area. isLoading only feeds
 * defaultPlaceholder on the image, the text and the chevron; the click handler stays active.
 */
@Composable
fun TagCell(
    tag: Tag,
    isLoading: Boolean = false,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // LocalInspectionMode is true when rendering in a tooling preview. Here it adds a local
    // drawable in place of a network image.
    val isPreview: Boolean = LocalInspectionMode.current
    val spacing3xs = MaterialTheme.dimensions.spacing3S

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.spacingM, vertical = spacing3xs)
            .clickableNoRippleEffect(onClick = onItemClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.padding(end = MaterialTheme.dimensions.spacing3S)) {
            // The dark-theme flag picks the image variant. A null result draws no async image,
            // leaving the column empty except for its end padding.
            tag.getThemeSpecificImage(isSystemInDarkTheme())?.let {
                val context = LocalContext.current
                AppAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(it)
                        .crossfade(true)
                        .build(),
                    modifier = Modifier
                        .size(30.dp)
                        .defaultPlaceholder(isLoading),
                    scale = ContentScale.Fit
                )
            }
            // In a preview with a non-null image, the async image and the placeholder drawable are
            // both stacked in this column.
            if (isPreview) {
                Image(
                    painter = painterResource(R.drawable.ic_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
            }
        }

        // The name stays on one line and shrinks from the body font size down to 10 sp before
        // being ellipsized.
        AutoSizeText(
            text = tag.name,
            style = MaterialTheme.textStyle.body,
            color = MaterialTheme.colors.primary,
            modifier = Modifier.defaultPlaceholder(isLoading),
            minTextSize = 10.sp,
            maxTextSize = MaterialTheme.textStyle.body.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The weighted spacer takes all remaining width, so the chevron always sits at the
        // trailing edge however short the name is.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .defaultPlaceholder(isLoading),
            tint = MaterialTheme.colors.secondary
        )
    }
}

@Preview
@Composable
private fun TeamCompetitionListScreenPreview(@PreviewParameter(UiStateProvider::class) uiState: TeamCompetitionListViewModel.UiState) {
    Theme {
        // rememberNavController gives Content a controller to call navigate on outside any
        // navigation host.
        Content(navController = rememberNavController(), uiState = uiState)
    }
}
