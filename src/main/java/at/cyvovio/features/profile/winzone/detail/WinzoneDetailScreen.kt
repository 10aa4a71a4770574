/*
 * Shows the detail page of a winzone contest. The route-level composable gets a Hilt view model,
 * collects its UiState flow as Compose state and hands each snapshot to Content. Content renders
 * only from that plain state and the passed NavController. It reports a screen view, then lays out
 * the title, an optional header image, the HTML body, a divider band, a button and the comment
 * section in one vertically scrolling column.
 */
package at.cyvovio.features.profile.winzone.detail

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.comments.CommentSection
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.webview.LaolaWebView
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

@Composable
fun WinzoneDetailScreen(navController: NavController) {
    // hiltViewModel returns the instance tied to the current navigation back stack entry, so
    // returning to this destination reuses the same model and state.
    val model = hiltViewModel<WinzoneDetailViewModel>()
    // The by delegate reads the latest emission, and every new UiState recomposes Content with the
    // new contest.
    val uiState by model.uiState.collectAsState()
    Content(navController = navController, uiState = uiState)
}

/**
 * Takes plain state rather than the view model, so it can be rendered with any hand-built UiState.
 */
@Composable
internal fun Content(
    navController: NavController,
    uiState: WinzoneDetailViewModel.UiState,
) {
    // The label is built from the contest title, so a title of "Summer Cup" is reported as
    // "Winzone/Summer Cup".
    trackScreen(
        ScreenView.WinzoneDetail,
        "Winzone/${uiState.contest.title}"
    )
    // Only the top scaffold padding is applied as a modifier. Background and vertical spacingL
    // padding come after verticalScroll, so they scroll with the content instead of staying fixed.
    Scaffold(
        topBar = {
            WinzoneDetailPreview1()
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .imePadding()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(vertical = MaterialTheme.dimensions.spacingL),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = uiState.contest.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimensions.spacingM),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.h1ItalicBlack
            )

            // The image is skipped when imageHorizontal is null. Otherwise its height follows the
            // width at 16:9, so a 360dp width gives 202.5dp, and Crop trims whatever overflows
            // that box.
            uiState.contest.imageHorizontal?.let { imageHorizontal ->
                AppAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageHorizontal)
                        .crossfade(true)
                        .build(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9),
                    scale = ContentScale.Crop,
                )
            }

            // The contest text is passed as HTML, and the key is the contest id as a string, so an
            // id of 42 becomes "42".
            LaolaWebView(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.spacingM),
                htmlContent = uiState.contest.text,
                webViewKey = uiState.contest.id.toString(),
            )

            // This full-width band uses the scaffold container color rather than the column's
            // grouped background, which visually separates the body from the comments.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.backgroundSecondary)
                    .height(MaterialTheme.dimensions.spacingM)
            )

            AppPrimaryButton(text = "Test", onClick = {
                navController.navigate(ScreenRoutes.ProfileSettings)
            })

            // The same converted post id feeds both the comment list and the route opened on login
            // click.
            CommentSection(
                postId = uiState.contest.convertedPostId,
                onLoginClick = {
                    navController.navigate(
                        ScreenRoutes.AllComments(uiState.contest.convertedPostId)
                    )
                },
            )

            // The bottom scaffold inset is added as trailing content, so the last item can scroll
            // clear of it while the column still fills the screen.
            Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
        }
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, name = "Light")
@Composable
private fun WinzoneDetailScreenPreview() {
    Theme {

    }
}
