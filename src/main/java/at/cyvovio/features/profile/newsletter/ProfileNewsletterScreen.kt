/*
 * Renders the newsletter topic settings as a list of rows, each with a switch. The screen obtains
 * its view model, collects its UI state and hands that state plus the model's event handler to a
 * stateless Content. Each row's checked value is derived from whether the selected topic ids
 * contain that topic's id. Flipping a switch sends a ToggleTopic event carrying only the topic id,
 * and the list recomposes once the model publishes a new state.
 */
package at.cyvovio.features.profile.newsletter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.extensions.cellBackground
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel.UiEvent
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel.UiState
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.switch_.AppSwitch
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import com.cleverpush.ChannelTopic

@Composable
fun ProfileNewsletterScreen(navController: NavController) {
    // Obtained through Hilt, so the same instance is returned across recompositions.
    val model = hiltViewModel<ProfileNewsletterViewModel>()
    // Each new state emitted by the model triggers a recomposition of Content.
    val uiState by model.uiState.collectAsState()

    // Content receives only plain state and a callback, so it can be composed without a view
    // model.
    Content(
        controller = navController,
        uiState = uiState,
        onEvent = model::onEvent,
    )
}

@Composable
internal fun Content(
    controller: NavController,
    uiState: UiState,
    onEvent: (UiEvent) -> Unit,
) {
    Scaffold(
        topBar = ComposableSingletonsProfileNewsletterScreen.lambda1,
        containerColor = MaterialTheme.colors.backgroundSecondary,
        content = { contentPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(top = contentPadding.calculateTopPadding())
                    .padding(horizontal = MaterialTheme.dimensions.spacingM)
            ) {
                item(content = ComposableSingletonsProfileNewsletterScreen.lambda2)
                // The row index and the list's lastIndex let cellBackground style a cell by its
                // position in the group.
                itemsIndexed(
                    items = uiState.availableTopics,
                ) { index, topic ->
                    val modifier = Modifier.cellBackground(
                        currentIndex = index,
                        lastIndex = uiState.availableTopics.lastIndex,
                    )
                    // The cell keeps no state of its own, so a switch only changes position after
                    // the model publishes a new selectedTopicIds.
                    NewsletterCell(
                        topic = topic,
                        onToggleTopic = {
                            onEvent(UiEvent.ToggleTopic(topicId = topic.id))
                        },
                        checked = uiState.selectedTopicIds.contains(topic.id),
                        modifier = modifier
                    )
                    // Dividers go only between rows: with three topics, indices 0 and 1 get one
                    // and index 2 does not. An empty list shows no rows and no dividers.
                    if (index < uiState.availableTopics.lastIndex) {
                        // The background fills the start-padding inset, so the gap left of the
                        // line matches the cells rather than the screen.
                        AppHorizontalDivider(
                            modifier = Modifier
                                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                                .padding(start = MaterialTheme.dimensions.spacingM),
                            color = MaterialTheme.colors.dividerOnGrayBackground,
                        )
                    }
                }
                item(content = ComposableSingletonsProfileNewsletterScreen.lambda3)
            }
        },
    )
}

/**
 * Shows one topic as its name followed by a trailing switch.
 */
@Composable
private fun NewsletterCell(
    topic: ChannelTopic,
    onToggleTopic: () -> Unit,
    checked: Boolean,
    modifier: Modifier = Modifier,
) {
    // The weighted name takes the width the switch leaves. It shrinks from the body size down to
    // 10sp and is then cut with an ellipsis on one line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacing3S,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text
        AutoSizeText(
            text = topic.name,
            modifier = Modifier
                .weight(1f)
                .padding(end = MaterialTheme.dimensions.spacingM),
            color = MaterialTheme.colors.primary,
            minTextSize = 10.sp,
            maxTextSize = MaterialTheme.textStyle.bodySemiBold.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.textStyle.bodySemiBold,
        )

        // The switch's new value is ignored, since toggling by id is enough and the shown state
        // always comes from uiState.
        AppSwitch(
            checked = checked,
            onCheckedChange = {
                onToggleTopic()
            },
        )
    }
}

@Preview(
    name = "Phone Portrait",
    showBackground = true,
    device = "spec:width=411dp,height=891dp,orientation=portrait",
)
@Composable
private fun ProfileNewsletterScreenPreview() {
    // Wrapping the preview in Theme supplies the theme values the screen reads.
    Theme(content = ComposableSingletonsProfileNewsletterScreen.lambda4)
}
