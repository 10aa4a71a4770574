/*
 * Shows a titled, full-width section that hosts a horizontal moments row from the Blaze SDK. A
 * view model supplies the widget state handler and any pending link. A refresh is requested
 * whenever the trigger changes, except in previews or while loading. A link from the view model
 * dismisses the current player and reopens the main activity with that link as its data, and the
 * link is then cleared. While loading, or in previews, a 400 dp placeholder box takes the place of
 * the row.
 */
package at.cyvovio.ui.components.wsc

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.MainActivity
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.features.mediaLibrary.tab.ui.SectionTitle
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import com.ixsafen.blazesdk.features.moments.widgets.compose.row.BlazeComposeMomentsWidgetRowView
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The default view model is remembered without keys, so it is built once with the first sectionId,
 * and a later sectionId does not replace it.
 */
@Composable
fun WscMomentsSectionView(
    title: String,
    sectionId: String = "home-moments",
    loading: Boolean = false,
    refreshTrigger: Any? = null,
    backgroundColor: Color = MaterialTheme.colors.backgroundGroupedSecondary,
    viewModel: WscMomentsSectionViewModel = remember { WscMomentsSectionViewModel(sectionId) }
) {
    val handler by viewModel.momentsHandler.collectAsState()
    val linkToHandle by viewModel.linkToHandle.collectAsState()

    val isComposePreview = LocalInspectionMode.current
    val activity = LocalActivity.current

    // Runs on first composition and on each change of refreshTrigger. Loading is read only at that
    // moment, so loading turning false on its own starts no refresh.
    LaunchedEffect(refreshTrigger) {
        if (isComposePreview || loading) return@LaunchedEffect
        viewModel.refreshData(refreshTrigger)
    }

    // Keyed on the link, so each new non-null value is handled once. Blank links are skipped but
    // still cleared.
    LaunchedEffect(linkToHandle) {
        linkToHandle?.let { link ->
            if (link.isNotBlank()) {
                BlazeSDK.dismissCurrentPlayer()
                // With no activity, nothing is started, yet the link is still cleared below.
                activity?.let { act ->
                    val intent = Intent(act, MainActivity::class.java).apply {
                        data = Uri.parse(link)
                    }
                    act.startActivity(intent)
                }
            }
            // Resetting the link lets the same value trigger this effect again later.
            viewModel.clearLink()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            Modifier.padding(
                start = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM,
                bottom = 0.dp
            ),
            title = title,
            loading = loading
        )

        if (isComposePreview || loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(MaterialTheme.colors.background)
                    .padding(MaterialTheme.dimensions.spacingM)
                    .defaultPlaceholder(loading),
            )
        } else {
            // Until the view model supplies a handler, only the title is shown.
            handler?.let {
                BlazeComposeMomentsWidgetRowView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(400.dp)
                        .background(MaterialTheme.colors.background)
                        .padding(
                            horizontal = 0.dp,
                            vertical = MaterialTheme.dimensions.spacingM
                        ),
                    widgetStateHandler = it
                )
            }
        }
    }
}

/**
 * Inspection mode makes both previews show the placeholder and skip the refresh.
 */
@Preview
@Composable
private fun WscMomentsSectionViewPreview() {
    Theme {
        WscMomentsSectionView(title = "Current matches")
    }
}

@Preview
@Composable
private fun WscMomentsSectionViewPreviewLoading() {
    Theme {
        WscMomentsSectionView(title = "", loading = true)
    }
}
