/*
 * Shows a UI component as a Material 3 modal bottom sheet, or inline in a plain column when
 * rendered in a preview. Subclasses supply only the sheet body and get a dismiss lambda to call.
 * Dismissing runs three steps in order inside one launched coroutine: the constructor callback
 * gets dismissParams, the sheet animates away, then onDismissComponent runs.
 */
package at.cyvovio.ui.manager.bottomsheet.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.navigation.NavController

import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.core.AppUiComponent
import at.cyvovio.ui.theme.colors

import kotlinx.coroutines.launch

abstract class AppBottomSheet(
    priority: AppPriority,
    private val onDismissCallback: (Map<String, Any?>) -> Unit = {}
) : AppUiComponent(priority) {

    // When false, confirmValueChange rejects every target state except Expanded, so the user
    // cannot drag the sheet down or away.
    protected open val draggable = true
    // Subclasses fill this map while the sheet is shown; onDismissCallback receives this same map
    // on dismiss.
    protected val dismissParams = mutableMapOf<String, Any?>()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content(navController: NavController) {
        // In previews the sheet content is laid out inline instead of inside a modal sheet
        if(LocalInspectionMode.current)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The no-op lambda makes dismiss actions in the body do nothing in previews.
                BottomSheetContent(navController) {}
            }
        else {
            val scope = rememberCoroutineScope()
            // skipPartiallyExpanded leaves only Expanded and Hidden as states, so the sheet never
            // stops half open.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = {
                    draggable || it == SheetValue.Expanded
                }
            )
            // hide() suspends until the closing animation ends, so onDismissComponent runs only
            // after the sheet has left the screen.
            val dismiss: () -> Unit = {
                scope.launch {
                    onDismissCallback(dismissParams)
                    sheetState.hide()
                    onDismissComponent()
                }
            }

            ModalBottomSheet(
                onDismissRequest = dismiss,
                sheetState = sheetState,
                containerColor = MaterialTheme.colors.background
            ) {
                BottomSheetContent(navController, dismiss)
            }
        }
    }

    @Composable
    protected abstract fun ColumnScope.BottomSheetContent(
        navController: NavController,
        onDismissRequest: () -> Unit
    )
}
