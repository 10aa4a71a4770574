/*
 * Private composable that shows the back-button top bar with an empty title.
 */
package at.cyvovio.features.home.newsDetail.comments

import androidx.compose.runtime.Composable
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton

@Composable
private fun PreviewLambda() {
    AppTopBarWithBackButton(
        title = ""
    )
}
