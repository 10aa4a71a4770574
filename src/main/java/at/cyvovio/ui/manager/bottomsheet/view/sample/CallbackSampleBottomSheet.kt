/*
 * Shows a sample bottom sheet with an editable text field and hands its latest text back to the
 * caller when the sheet is dismissed. The caller supplies the starting text and a callback that
 * takes a map, which goes to the AppBottomSheet base with medium priority. While the sheet is
 * shown, a local state holds the field's text and copies each new value into the base class's
 * dismissParams under TEXT_KEY. The Dismiss button only calls the host's onDismissRequest and does
 * not call the callback itself. A preview renders the sheet with filler text inside the app theme.
 */
package at.cyvovio.ui.manager.bottomsheet.view.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.text.AppTextField
import at.cyvovio.ui.manager.bottomsheet.core.AppBottomSheet
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getColors
import at.cyvovio.ui.theme.getDimensions
import at.cyvovio.ui.theme.getTextStyle
import at.cyvovio.ui.utils.LoremIpsum

internal class CallbackSampleBottomSheet(
    private val text: String,
    onDismiss: (Map<String, Any?>) -> Unit,
) : AppBottomSheet(
    priority = AppPriority.MEDIUM,
    onDismissCallback = onDismiss,
) {

    /**
     * Sets the base sheet's draggable flag to false for this sample.
     */
    override val draggable = false

    @Composable
    override fun ColumnScope.BottomSheetContent(navController: NavController, onDismissRequest: () -> Unit) {

        // The state is seeded from text once and then kept across recompositions. Later edits
        // change only this state, because text is a fixed constructor value.
        val state = remember { mutableStateOf(text) }

        // Keep the current text in the dismiss params so it is handed back on dismiss.
        LaunchedEffect(state.value) {
            // The effect reruns whenever the text changes, and the newest value overwrites the old
            // one. Typing "a" and then "b" writes "a" and then "ab". The first composition also
            // writes the seed, so a dismissal without edits still returns the original text.
            dismissParams[TEXT_KEY] = state.value
        }

        // The background comes before the padding, so the rounded fill also covers the padded
        // area. IntrinsicSize.Min sets the height to the children's smallest intrinsic height.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(
                    color = MaterialTheme.getColors().background,
                    shape = RoundedCornerShape(MaterialTheme.getDimensions().cornerRadiusS),
                )
                .padding(MaterialTheme.getDimensions().spacingXL)
                .height(IntrinsicSize.Min),
        ) {

            Text(
                text = "Callback sample bottom sheet",
                color = MaterialTheme.getColors().primary,
                style = MaterialTheme.getTextStyle().title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(bottom = MaterialTheme.getDimensions().spacingS),
            )

            Text(
                text = "This bottom sheet will trigger a callback from the ViewModel that will update the uiState and display a text from the text field.",
                color = MaterialTheme.getColors().primary,
                style = MaterialTheme.getTextStyle().body,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )

            // Here the padding comes before the background, so the half-transparent tint is drawn
            // inside the spacingM margin rather than under it.
            AppTextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(MaterialTheme.getDimensions().spacingM)
                    .background(MaterialTheme.getColors().secondary.copy(alpha = 0.5f)),
                placeholder = {
                    Text(
                        text = "Enter text here",
                        color = MaterialTheme.getColors().primary,
                        style = MaterialTheme.getTextStyle().body,
                    )
                },
            )

            Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().spacingL))

            // Dismissal goes through the host-supplied onDismissRequest rather than through
            // onDismiss directly.
            AppPrimaryButton(
                text = "Dismiss",
                onClick = { onDismissRequest() },
                modifier = Modifier.fillMaxWidth(1f),
            )
        }
    }

    companion object {
        /**
         * This is the key under which the edited text sits in the map passed to onDismiss. The
         * value is typed Any?, so readers must cast it.
         */
        const val TEXT_KEY = "TEXT_KEY"
    }
}

@Preview
@Composable
private fun CallbackSampleBottomSheetPreview() {
    Theme {
        // The preview uses a no-op callback and a fresh nav controller, so dismissing it has no
        // effect.
        CallbackSampleBottomSheet(text = LoremIpsum.short(), onDismiss = {}).Content(rememberNavController())
    }
}
