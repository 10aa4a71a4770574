/*
 * Base class for moment widget views. initWidget stores the player style and hands the rest of the
 * setup to BlazeBaseWidget. openPlayer turns a tap on a list item into a MomentsActivity launch.
 * The view model is created lazily and supplies the data source used for the launch's analytics
 * label.
 */
package com.ixsafen.blazesdk.features.moments.widgets.base

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.moments.models.args.MomentActivityArgs
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.features.moments.widgets.viewmodels.MomentsWidgetViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/** A widget of moments; tapping one opens the moments player at it, the others following. */
internal abstract class BlazeBaseMomentsWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until initWidget runs, and it stays null when no style is given; openPlayer passes it
     * on as it is.
     */
    private var playerStyle: BlazeMomentsPlayerStyle? = null

    /**
     * Created on first access through widgetViewModel; openPlayer reads its data source.
     */
    override val viewModel: MomentsWidgetViewModel by lazy { widgetViewModel(MomentsWidgetViewModel::class.java) }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle?,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<String, String>,
    ) {
        // Kept here because setUpWidget takes no player style.
        this.playerStyle = playerStyle
        setUpWidget(widgetLayout, dataSource, cachingLevel, widgetId, shouldOrderWidgetByReadStatus, widgetDelegate, perItemStyleOverrides)
    }

    override fun openPlayer(items: List<DiffableItem>, position: Int) {
        // An out-of-range position, or an item that is not a MomentModel, opens nothing.
        val moment = items.getOrNull(position) as? MomentModel ?: return
        // The widget id serves as both the entry id and the broadcaster id. The player starts at
        // the tapped moment's id, with a user-gesture start trigger and the first available ads
        // config.
        MomentsActivity.launch(
            context,
            MomentActivityArgs(
                playerStyle = playerStyle,
                entryId = widgetId,
                broadcasterId = widgetId,
                analyticsLabelExpressionRepresentation = viewModel.dataSource.stringRepresentation,
                widgetType = widgetType,
                momentStartTrigger = EventStartTrigger.USER_GESTURE,
                momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                momentId = moment.id,
                cachingLevel = cachingLevel,
            ),
        )
    }
}
