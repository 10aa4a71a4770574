/*
 * A widget base class for videos that turns a tap on a video cell into opening the videos player.
 * initWidget must run first: it stores the player style and the host's click handler, then hands
 * the rest to the shared setUpWidget. On a tap, openPlayer lets the host handler claim it,
 * otherwise launches VideosActivity for this widget's entry. The player gets this widget's id, so
 * it reads the same repository entry the widget loaded.
 */
package com.ixsafen.blazesdk.features.videos.widgets.base

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.videos.models.args.VideoActivityArgs
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.players.ui.VideosActivity
import com.ixsafen.blazesdk.features.videos.widgets.viewmodels.WidgetFlowMapper
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/**
 * A widget of videos; tapping one opens the videos player at it, the others following, unless the
 * host's click handler takes the tap over.
 */
internal abstract class BlazeBaseVideosWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until initWidget runs; passed through to the player unchanged, null included.
     */
    private var playerStyle: BlazeVideosPlayerStyle? = null
    /**
     * Returns HANDLED_BY_APP to stop the SDK from opening the player; null means the SDK always
     * opens it.
     */
    private var onWidgetItemClickHandler: ((String) -> BlazeWidgetItemClickHandlerState)? = null

    /**
     * Created on first access, so the view model is obtained only once the widget is in use.
     */
    override val viewModel: WidgetFlowMapper by lazy { widgetViewModel(WidgetFlowMapper::class.java) }

    /**
     * Style and handler are stored before setUpWidget, so they are already set when the widget
     * starts loading and showing cells.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerDesignConfig: BlazeVideosPlayerStyle?,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        blazeWidgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<String, String>,
        onWidgetItemClickHandler: ((String) -> BlazeWidgetItemClickHandlerState)?,
    ) {
        this.playerStyle = playerDesignConfig
        this.onWidgetItemClickHandler = onWidgetItemClickHandler
        setUpWidget(widgetLayout, dataSource, cachingLevel, widgetId, shouldOrderWidgetByReadStatus, blazeWidgetDelegate, perItemStyleOverrides)
    }

    override fun openPlayer(items: List<DiffableItem>, position: Int) {
        // Positions out of range and cells that are not videos are ignored.
        val video = items.getOrNull(position) as? VideoModel ?: return
        // Any result other than HANDLED_BY_APP, or having no handler at all, continues to the
        // player.
        if (onWidgetItemClickHandler?.invoke(video.id) == BlazeWidgetItemClickHandlerState.HANDLED_BY_APP) return
        // Using widgetId as both entry and broadcaster id lets the player reuse the widget's
        // cached list and report its events under the widget. It starts at the tapped video's id,
        // with the first available ads configuration and a user-gesture trigger for analytics.
        VideosActivity.launch(
            context,
            VideoActivityArgs(
                playerStyle = playerStyle,
                entryId = widgetId,
                broadcasterId = widgetId,
                analyticsLabelExpressionRepresentation = viewModel.dataSource.stringRepresentation,
                widgetType = widgetType,
                videoStartTrigger = EventStartTrigger.USER_GESTURE,
                videosAdsConfigType = BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                videoId = video.id,
                cachingLevel = cachingLevel,
            ),
        )
    }
}
