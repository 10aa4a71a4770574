/*
 * Holds a stories widget's player style and opens the full-screen story player when an item is
 * tapped. initWidget keeps the style and passes every other setting to setUpWidget. openPlayer
 * later combines the kept style with the widget's id, data source and caching level to build the
 * player's arguments. initWidget therefore has to run before a tap if the player is to get its
 * style.
 */
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.widgets.viewmodels.StoriesWidgetViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

/** A widget of stories; tapping one opens the story player at it. */
internal abstract class BlazeBaseStoryWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until initWidget runs, and openPlayer passes it on unchanged, so a tap before that
     * opens the player with no style.
     */
    private var playerStyle: BlazeStoryPlayerStyle? = null

    /**
     * The view model is created on first access.
     */
    override val viewModel: StoriesWidgetViewModel by lazy { widgetViewModel(StoriesWidgetViewModel::class.java) }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle?,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<String, String>,
    ) {
        // Only the style is kept on this class; the other settings belong to setUpWidget.
        this.playerStyle = playerStyle
        setUpWidget(widgetLayout, dataSource, cachingLevel, widgetId, shouldOrderWidgetByReadStatus, widgetDelegate, perItemStyleOverrides)
    }

    override fun openPlayer(items: List<DiffableItem>, position: Int) {
        // A position outside the list (e.g. 5 in a list of 3) or a non-story item returns without
        // opening anything.
        val story = items.getOrNull(position) as? StoryModel ?: return
        // The widget id serves as both entry and broadcaster id, and the start is always reported
        // as a user gesture.
        StoriesActivity.start(
            context,
            StoriesActivityArgs(
                playerStyle = playerStyle,
                entryId = widgetId,
                broadcasterId = widgetId,
                analyticsLabelExpressionRepresentation = viewModel.dataSource.stringRepresentation,
                widgetType = widgetType,
                storyStartTrigger = EventStartTrigger.USER_GESTURE,
                storiesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                storyId = story.id,
                widgetCachingLevel = cachingLevel,
            ),
        )
    }
}
