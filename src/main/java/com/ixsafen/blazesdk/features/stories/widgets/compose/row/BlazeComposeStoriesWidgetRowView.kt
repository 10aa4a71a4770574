/*
 * Shows the stories row view inside Compose through AndroidView and keeps that view on the state
 * handler, so it outlives recompositions. The factory reuses the handler's view when it has one.
 * Otherwise it makes a new row, stores it on the handler and runs initWidget with the handler's
 * settings. The stored view may still sit in the parent of an earlier composition, so it is
 * detached before it is returned. The handler's reloadData reaches this same stored view.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

/** A row of stories in Compose; one widget view per handler, made on first composition. */
@Composable
fun BlazeComposeStoriesWidgetRowView(
    modifier: Modifier = Modifier,
    storiesStateHandler: BlazeComposeWidgetStoriesStateHandler,
) {
    // The composition's context, used only when a new row view has to be made.
    val context = LocalContext.current
    // No update block is given, so the handler's values are read only when a view is first made.
    AndroidView(
        factory = {
            val rowWidget = storiesStateHandler.widgetNativeView as? BlazeStoriesWidgetRowView
                ?: BlazeStoriesWidgetRowView(context).also { rowWidget ->
                    storiesStateHandler.widgetNativeView = rowWidget
                    // Only a new view is initialised, so a reused view keeps the settings it was
                    // first made with.
                    rowWidget.initWidget(
                        widgetLayout = storiesStateHandler.widgetLayout,
                        playerStyle = storiesStateHandler.storiesPlayerStyle,
                        dataSource = storiesStateHandler.dataSourceType,
                        cachingLevel = storiesStateHandler.cachingLevel,
                        widgetId = storiesStateHandler.widgetId,
                        shouldOrderWidgetByReadStatus = storiesStateHandler.shouldOrderWidgetByReadStatus,
                        widgetDelegate = storiesStateHandler.delegate,
                        perItemStyleOverrides = storiesStateHandler.perItemStyleOverrides,
                    )
                }
            // A view kept from an earlier composition leaves its old parent first.
            (rowWidget.parent as? android.view.ViewGroup)?.removeView(rowWidget)
            rowWidget
        },
        modifier = modifier,
    )
}
