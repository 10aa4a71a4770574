/*
 * Shows a titled row of Blaze SDK stories and sends story link taps into the app. It reads two
 * state flows from WscStoriesSectionViewModel: the stories handler, which drives the row once
 * created, and a pending link, which is opened in MainActivity and then cleared. Three keyed
 * effects run the work: one creates the handler once, one handles each new link, and one refreshes
 * data when refreshTrigger changes. In preview or while loading, a placeholder box of the same
 * height takes the row's place.
 */
package at.cyvovio.ui.components.wsc

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.MainActivity
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.features.mediaLibrary.tab.ui.SectionTitle
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The default view model is remembered without a key. It lasts as long as this call site stays in
 * composition and is not rebuilt if sectionId changes.
 */
@Composable
fun WscStoriesSectionView(
    title: String,
    sectionId: String = "home_stories",
    loading: Boolean = false,
    refreshTrigger: Any? = null,
    backgroundColor: Color = MaterialTheme.colors.backgroundGroupedSecondary,
    viewModel: WscStoriesSectionViewModel = remember { WscStoriesSectionViewModel(sectionId) }
) {
    val storiesHandler by viewModel.storiesHandler.collectAsState()
    val linkToHandle by viewModel.linkToHandle.collectAsState()
    val activity = LocalActivity.current
    val context = LocalContext.current
    // This is true under the Compose preview tooling, where handler creation and data refresh are
    // skipped.
    val isComposePreview = LocalInspectionMode.current

    // Create stories handler with context once
    LaunchedEffect(Unit) {
        if (!isComposePreview) {
            viewModel.createStoriesHandlerWithContext(context)
        }
    }

    // Handle link click - open the link in MainActivity
    LaunchedEffect(linkToHandle) {
        // Runs for each new link value. A blank link opens nothing but is still cleared. Without a
        // hosting activity, the link is also cleared without navigating.
        linkToHandle?.let { link ->
            if (link.isNotBlank()) {
                // The SDK player is dismissed before MainActivity is started with the link as the
                // intent's data URI.
                BlazeSDK.dismissCurrentPlayer()
                activity?.let {
                    val intent = Intent(it, MainActivity::class.java)
                    intent.data = Uri.parse(link)
                    it.startActivity(intent)
                }
            }
            // Clear the link to handle after processing
            viewModel.clearLink()
        }
    }

    // Load data when refreshTrigger changes (only when not loading)
    LaunchedEffect(refreshTrigger) {
        // Keyed only on refreshTrigger, so a trigger change that arrives while loading is skipped.
        // Loading ending later does not rerun it by itself.
        if (!isComposePreview && !loading) {
            viewModel.refreshData(refreshTrigger)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        SectionTitle(
            modifier = Modifier.padding(
                start = MaterialTheme.dimensions.spacingM,
                top = MaterialTheme.dimensions.spacingM,
                end = MaterialTheme.dimensions.spacingM
            ),
            title = title,
            loading = loading
        )

        // Skip actual Blaze stories rendering in preview
        if (isComposePreview || loading) {
            // Uses the same 180 dp height as the stories row, so the section keeps its size when
            // switching between placeholder and content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(MaterialTheme.dimensions.spacingM)
                    .defaultPlaceholder(loading)
            )
        } else {
            // Nothing is drawn below the title until the view model has produced a handler.
            storiesHandler?.let { handler ->
                BlazeComposeStoriesWidgetRowView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(vertical = MaterialTheme.dimensions.spacingM),
                    storiesStateHandler = handler
                )
            }
        }
    }
}

/**
 * LocalInspectionMode is true in these previews, so no handler is created and the placeholder box
 * is drawn instead.
 */
@Preview(showBackground = true)
@Composable
private fun WscStoriesSectionViewPreview() {
    Theme {
        WscStoriesSectionView(title = "Stories")
    }
}

@Preview(showBackground = true)
@Composable
private fun WscStoriesSectionViewPreviewLoading() {
    Theme {
        WscStoriesSectionView(title = "Stories", loading = true)
    }
}

@Preview(showBackground = true)
@Composable
private fun WscStoriesSectionViewPreviewDark() {
    Theme {
        WscStoriesSectionView(title = "Stories")
    }
}
