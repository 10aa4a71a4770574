package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.utils.Settings
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.getPrimaryModel

/**
 * Creates [AnalyticsPropsInteraction] for interaction-related analytics events.
 *
 * @param type The [PlaybackContent.StoryContent] containing story and page data.
 * @param method The [PlaybackActionMethod] if available.
 * @return An [AnalyticsPropsInteraction] instance.
 * @see [AnalyticsPropsInteraction]
 */
internal fun StoryPlayerViewModel.createStoryPlayerInteractionProps(
    type: PlaybackContent.StoryContent,
    method: PlaybackActionMethod? = null,
) = type.let {
    val story = it.story
    val playerPage = it.page

    // A null mute value counts as UNMUTE, because only an explicit true reports MUTE.
    val audioState = if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE
    // Entities are attached only while the feature flag is on, and are null otherwise.
    val entities = if (FeatureFlags.isEntitiesEnabled) story.entities else null

    AnalyticsPropsInteraction(
        playerId = instanceId,
        contentType = ContentType.STORY,
        contentId = story.id,
        contentSliceId = playerPage.id,
        playerName = story.title,
        interactionId = playerPage.interaction?.id,
        interactionType = playerPage.interaction?.type,
        initData = playerPage.interaction?.initData,
        userAnswer = playerPage.interaction?.userAnswer,
        playerActionMethod = method,
        audioState = audioState,
        entities = entities,
    )
}

/**
 * Creates [AnalyticsPropsAd] for ad-related analytics events.
 *
 * @param type The [PlaybackContent.AdContent].
 * @param exitTrigger The [EventExitTrigger] if applicable (e.g. on ad exit).
 * @param playerActionMethod The [PlaybackActionMethod] if applicable.
 * @param includeAdDuration Whether to include ad duration in the analytics. Defaults to false.
 * @return An [AnalyticsPropsAd] instance.
 * @see [AnalyticsPropsAd]
 */
internal fun StoryPlayerViewModel.createStoryPlayerAdProps(
    type: PlaybackContent.AdContent,
    exitTrigger: EventExitTrigger? = null,
    playerActionMethod: PlaybackActionMethod? = null,
    includeAdDuration: Boolean = false,
    includeStreamPercent: Boolean = false,
    gestureType: GestureType? = null,
) = type.let {
    // adId and adType are always sent as null. The advertiser and campaign fields are null when
    // the ad has no analytics data.
    val ad = it.ad

    val audioState = if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE
    val streamPercent = if (includeStreamPercent) progressPercent else null
    // currentPosition() is divided by 1000 on the assumption that it returns milliseconds, so the
    // event carries seconds as a Double; for example, 7500 becomes 7.5. The value is the playhead
    // position at the moment of the call, so it only stands for time watched when taken at ad
    // exit.
    val adDuration = if (includeAdDuration) positionMs.toDouble() / 1000 else null

    // Take the first story found in the current playlist
    val playerModel = getCurrentPlaylist()
        ?.playables
        ?.firstNotNullOfOrNull { item -> (item.type as? PlaybackContent.StoryContent)?.story }

    // Ad props have no story of their own. Content id, name and entities all come from the first
    // Story found in the current playlist. They are all null when the playlist is missing or holds
    // only ads.
    val entities = if (FeatureFlags.isEntitiesEnabled) playerModel?.entities else null

    AnalyticsPropsAd(
        playerId = instanceId,
        contentId = playerModel?.id,
        playerName = playerModel?.title,
        adId = null,
        adType = null,
        adDuration = adDuration,
        adSource = ad.analyticsData?.advertiserName,
        contentType = ContentType.STORY,
        entities = entities,
        exitTrigger = exitTrigger,
        streamPercent = streamPercent,
        playerActionMethod = playerActionMethod,
        audioState = audioState,
        advertiserId = ad.analyticsData?.advertiserId,
        campaignId = ad.analyticsData?.campaignId,
        campaignName = ad.analyticsData?.campaignName,
        adServer = ad.analyticsData?.adServer,
        adInsertionLogic = ad.adInsertionLogicForAnalytics,
        adIndex = ad.adIndex,
        gestureType = gestureType
    )
}

/**
 * Creates [AnalyticsPropsStory] for story-related analytics events.
 *
 * @param type The [PlaybackContent.StoryContent].
 * @param navigationType The [EventNavigationType] if applicable.
 * @param navigationDirection The [EventNavigationDirection] if applicable.
 * @param startTrigger The [EventStartTrigger] if applicable.
 * @param exitTrigger The [EventExitTrigger] if applicable.
 * @param playerActionMethod The [PlaybackActionMethod] if applicable.
 * @param includeStreamPercent Whether to include stream percent in the analytics.
 * @param gestureType The [GestureType] used, if any.
 * @return An [AnalyticsPropsStory] instance.
 * @see [AnalyticsPropsStory]
 */
internal fun StoryPlayerViewModel.createStoryPlayerProps(
    type: PlaybackContent.StoryContent,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: EventStartTrigger? = null,
    exitTrigger: EventExitTrigger? = null,
    playerActionMethod: PlaybackActionMethod? = null,
    includeStreamPercent: Boolean = false,
    gestureType: GestureType? = null,
) = type.let {
    val story = it.story
    val playerPage = it.page

    val audioState = if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE
    val sliceCount = story.pages.size
    // The index is the first page that equals the current one. It is -1 when the page is not found
    // in story.pages, and a repeated equal page always reports its first position.
    val sliceIndex = story.pages.indexOfFirst { it == playerPage }
    val streamPercent = if (includeStreamPercent) progressPercent else null

    // Closed captions state is reported only when the current item's primary model has captions
    // available. Otherwise it stays null rather than Off, so "not offered" can be told apart from
    // "turned off".
    val hasClosedCaptions = currentPlayable?.getPrimaryModel()?.isAvailable() ?: false
    val closeCaptionsState = if (hasClosedCaptions) {
        // A null isEnabled is reported as Off.
        if (Settings.captionsEnabled.value == true) {
            ClosedCaptionsState.On
        } else {
            ClosedCaptionsState.Off
        }
    } else {
        null
    }

    val entities = if (FeatureFlags.isEntitiesEnabled) story.entities else null

    AnalyticsPropsStory(
        playerId = instanceId,
        contentId = story.id,
        playerName = story.title,
        contentSliceId = playerPage.id,
        contentSliceIndex = sliceIndex,
        contentSliceCount = sliceCount,
        navigationType = navigationType,
        navigationDirection = navigationDirection,
        startTrigger = startTrigger,
        exitTrigger = exitTrigger,
        contentSliceDuration = playerPage.duration,
        streamPercent = streamPercent,
        playerActionMethod = playerActionMethod,
        audioState = audioState,
        entities = entities,
        gestureType = gestureType,
        closeCaptionsState = closeCaptionsState
    )
}


/**
 * Tracks the event when a story page starts.
 */
internal fun StoryPlayerViewModel.trackStoryPageStart() {
    // Nothing is tracked when there is no current item or it has no type.
    currentPlayable?.type?.let { type ->
        when (type) {
            is PlaybackContent.StoryContent -> {
                val storyProps = createStoryPlayerProps(type)
                sendStoryEvent(
                    eventAction = EventActionName.STORY_PAGE_START,
                    storyProps = storyProps
                )
            }

            is PlaybackContent.AdContent -> {
                // The ad is marked as viewed on the controller before the AD_VIEW event is built
                // and sent. This happens every time an ad page starts.
                nativeAdController.show(type.ad)
                val adProps = createStoryPlayerAdProps(type)
                sendAdEvent(
                    eventAction = EventActionName.AD_VIEW,
                    adProps = adProps
                )
            }
            else -> {}
        }
    }
}

/**
 * Tracks the event when a story starts.
 */
internal fun StoryPlayerViewModel.trackStoryStart() {
    currentPlayable?.type?.let { type ->
        when (type) {
            is PlaybackContent.StoryContent -> {
                // Only STORY_START carries the start trigger. Page-level events leave it null.
                val storyProps = createStoryPlayerProps(
                    type,
                    startTrigger = startTrigger
                )

                sendStoryEvent(
                    eventAction = EventActionName.STORY_START,
                    storyProps = storyProps
                )

                // Broadcast on starting a story with the associated story data
                EntryPointBroadcaster.broadcast(
                    broadcasterId = broadcasterId,
                    playerType = BlazePlayerType.STORIES,
                    event = BlazePlayerEvent.OnStoryStart(
                        OnStoryStartParams(
                            storyId = type.story.id,
                            pageId = type.page.id
                        )
                    )
                )
            }

            is PlaybackContent.AdContent -> {
                // No event for ad start
            }
            else -> {}
        }
    }
}

/**
 * Creates [AnalyticsPropsReferring] that indicate where the player was started from.
 *
 * @return An [AnalyticsPropsReferring] instance.
 * @see [AnalyticsPropsReferring]
 */
internal fun StoryPlayerViewModel.createReferringProps(): AnalyticsPropsReferring {
    // refType is null when no widget type is set.
    return AnalyticsPropsReferring(
        refId = entryId,
        refType = widgetType?.value,
        referringId = sourceId,
    )
}

/**
 * Tracks the event when a story page exits.
 * @param navigationDirection The direction in which the user navigated.
 */
internal fun StoryPlayerViewModel.trackStoryPageExit(navigationDirection: EventNavigationDirection) {
    currentPlayable?.type?.let { type ->
        when (type) {
            is PlaybackContent.StoryContent -> {
                // A page counts as left automatically only when progress has reached exactly 100.
                // Any exit before the page finishes, even at 99, is recorded as MANUAL.
                val navigationType = if (progressPercent == 100) {
                    EventNavigationType.AUTOMATIC
                } else {
                    EventNavigationType.MANUAL
                }

                // Stream percent is included here so the exit records how far through the page
                // playback got.
                val storyProps = createStoryPlayerProps(
                    type = type,
                    navigationType = navigationType,
                    navigationDirection = navigationDirection,
                    includeStreamPercent = true
                )

                sendStoryEvent(
                    eventAction = EventActionName.STORY_PAGE_EXIT,
                    storyProps = storyProps
                )
            }

            is PlaybackContent.AdContent -> {
                // An ad page exit sends AD_EXIT with both the position and the progress percent.
                // The story-level exit, by contrast, sends no ad event.
                val adProps = createStoryPlayerAdProps(
                    type = type,
                    includeAdDuration = true,
                    includeStreamPercent = true
                )
                sendAdEvent(
                    eventAction = EventActionName.AD_EXIT,
                    adProps = adProps
                )
            }
            else -> {}
        }
    }
}

/**
 * Tracks the event when a story exits.
 * @param exitTrigger The trigger for exiting the story.
 */
internal fun StoryPlayerViewModel.trackStoryExit(exitTrigger: EventExitTrigger) {
    currentPlayable?.type?.let { type ->
        when (type) {
            is PlaybackContent.StoryContent -> {
                // Stream percent is not included here; only the exit trigger distinguishes this
                // event from a page exit.
                val storyProps = createStoryPlayerProps(
                    type = type,
                    exitTrigger = exitTrigger
                )
                sendStoryEvent(
                    eventAction = EventActionName.STORY_EXIT,
                    storyProps = storyProps
                )
            }

            is PlaybackContent.AdContent -> {
                // No event for ad exit
            }
            else -> {}
        }
    }
}


/**
 * Sends a story-related analytics event.
 */
internal fun StoryPlayerViewModel.sendStoryEvent(
    eventAction: EventActionName,
    storyProps: AnalyticsPropsStory,
) {
    // Referring props are rebuilt on every send, so they reflect the widget values at the moment
    // the event is sent.
    val event = AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.STORY,
        referring = createReferringProps(),
        storyProps = storyProps
    )
    trackEvent(event)
}

/**
 * Sends an ad-related analytics event.
 */
internal fun StoryPlayerViewModel.sendAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    val event = AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.AD,
        referring = createReferringProps(),
        adProps = adProps
    )
    trackEvent(event)
}

/**
 * Sends an interaction-related analytics event.
 */
internal fun StoryPlayerViewModel.sendInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Interaction events are sent without referring props, unlike story and ad events.
    val event = AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.INTERACTION,
        interactionProps = interactionProps
    )
    trackEvent(event)
}
