/*
 * Shows the AppPriority it was built with as a centred title on a rounded, themed panel.
 * AppBottomSheet receives that priority, and BottomSheetContent draws the panel inside the sheet's
 * column.
 */
package at.cyvovio.ui.manager.bottomsheet.view.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController

import at.cyvovio.ui.manager.bottomsheet.core.AppBottomSheet
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

class PriorityBottomSheet(priority: AppPriority) : AppBottomSheet(priority) {
    @Composable
    override fun ColumnScope.BottomSheetContent(
        navController: NavController,
        onDismissRequest: () -> Unit
    ) {
        // Background is applied before padding, so the spacingXL padding falls inside the rounded
        // coloured area. IntrinsicSize.Min makes the column only as tall as its content's minimum
        // intrinsic height.
        Column(
            modifier =
                Modifier
                    .background(
                        color = MaterialTheme.colors.background,
                        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
                    ).padding(MaterialTheme.dimensions.spacingXL)
                    .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the enum constant's name as written, e.g. "CRITICAL" or "LOW", so the label is
            // not localised. Ellipsis cuts off text that overflows, and the bottom padding keeps
            // space below the title.
            Text(
                text = priority.name,
                modifier =
                    Modifier
                        .padding(
                            bottom = MaterialTheme.dimensions.spacingS
                        ),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.textStyle.title
            )
        }
    }
}
