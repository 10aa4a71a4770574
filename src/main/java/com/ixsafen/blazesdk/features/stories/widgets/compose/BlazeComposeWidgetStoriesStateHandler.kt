package com.ixsafen.blazesdk.features.stories.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.BaseWidgetContract

/**
 * A stories widget for Compose: what it shows and how, kept across recompositions together with
 * the widget view made for it.
 */
class BlazeComposeWidgetStoriesStateHandler(
    val widgetId: String,
    val widgetLayout: BlazeWidgetLayout,
    val storiesPlayerStyle: BlazeStoryPlayerStyle?,
    val dataSourceType: BlazeDataSourceType,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldOrderWidgetByReadStatus: Boolean = false,
    val delegate: BlazeWidgetDelegate = object : BlazeWidgetDelegate {},
    val perItemStyleOverrides: Map<String, String> = emptyMap(),
) {
    /** The widget view, made on the first composition. */
    internal var widgetNativeView: Any? = null

    /** Loads the widget's items again (nothing before the widget is shown). */
    fun reloadData(isSilentRefresh: Boolean = false) {
        (widgetNativeView as? BaseWidgetContract)?.reloadData(isSilentRefresh)
    }
}
