/*
 * Builds and sends video analytics events for start, seek and end. Each tracker acts only when the
 * current playable is a VideoSource. createVideosPlayerProps gathers view-model state into
 * AnalyticsPropsVideos. sendVideoEvent then adds the referring widget data and passes the event to
 * trackEvent. Video start can also broadcast an OnVideoStart player event under broadcasterId.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.models.AnalyticsVideosCtaConfig
import com.ixsafen.blazesdk.analytics.models.AnalyticsVideosCtaConfig.AnalyticsVideosCtaConfigType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnVideoStartParams
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle
import com.ixsafen.blazesdk.base_classes.isFeatureFlagEnabled
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import kotlin.math.absoluteValue

/**
 * The analytics event is always sent for a video; notifyPlayerEvent only decides whether the
 * player event is broadcast as well.
 */
internal fun VideosPlayerViewModel.trackVideoStart(notifyPlayerEvent: Boolean) {
    (currentPlayable?.type as? PlaybackContent.VideoSource)?.let { videoSource ->
        val props = createVideosPlayerProps(
            videoSource,
            orientation = orientation,
            previousOrientation = previousOrientation,
            playbackPositionMs = playbackPosition,
        )
        sendVideoEvent(EventActionName.VIDEO_START, props)

        if (notifyPlayerEvent) {
            // No broadcast happens when the playable has no id.
            currentPlayable?.playableId?.let {
                EntryPointBroadcaster.broadcast(
                    broadcasterId = broadcasterId,
                    playerType = BlazePlayerType.VIDEOS,
                    event = BlazePlayerEvent.OnVideoStart(
                        params = OnVideoStartParams(
                            videoId = it,
                        ),
                    ),
                )
            }
        }
    }
}

internal fun VideosPlayerViewModel.trackVideoSeek() {
    (currentPlayable?.type as? PlaybackContent.VideoSource)?.let { videoSource ->
        val videoSeekTypeValue: VideoSeekType? = seekType
        // Seek amount in milliseconds. For CUSTOM it is the absolute distance, e.g. 30000 before
        // and 12000 after gives 18000, reported later as 18.0 seconds. INCREMENTAL uses the
        // configured step for the direction. Any other case yields null.
        val videoSeekValue: Long? = when (videoSeekTypeValue) {
            VideoSeekType.CUSTOM -> {
                // Both positions are needed; the !! reads follow this null check because the
                // properties can change between reads.
                if (positionBeforeSeek != null && positionAfterSeek != null) {
                    (positionAfterSeek!! - positionBeforeSeek!!).absoluteValue
                } else {
                    null
                }
            }

            VideoSeekType.INCREMENTAL -> when (seekDirection) {
                VideoSeekDirection.FORWARD -> seekForwardMs
                VideoSeekDirection.BACKWARD -> seekBackwardMs
                else -> null
            }

            else -> null
        }

        // The position before the seek is reported as the playback position, and the position
        // after as the seek target.
        val props = createVideosPlayerProps(
            videoSource,
            videoSeekType = videoSeekTypeValue,
            videoSeek = videoSeekValue,
            videoSeekDirection = seekDirection,
            playbackPositionMs = positionBeforeSeek,
            seekToPlaybackPositionMs = positionAfterSeek,
        )
        sendVideoEvent(EventActionName.SEEK, props)
    }
}

/**
 * Video end carries the exit trigger and reports positionMs as the seek-to position.
 */
internal fun VideosPlayerViewModel.trackVideoEnd() {
    (currentPlayable?.type as? PlaybackContent.VideoSource)?.let { videoSource ->
        val props = createVideosPlayerProps(
            videoSource,
            exitTrigger = exitTrigger,
            orientation = orientation,
            previousOrientation = previousOrientation,
            seekToPlaybackPositionMs = positionMs,
        )
        sendVideoEvent(EventActionName.VIDEO_END, props)
    }
}

/**
 * Millisecond inputs are turned into seconds as doubles, e.g. 1500 becomes 1.5, while nulls stay
 * null.
 */
internal fun VideosPlayerViewModel.createVideosPlayerProps(
    type: PlaybackContent.VideoSource,
    exitTrigger: EventExitTrigger? = null,
    videoSeekType: VideoSeekType? = null,
    videoSeek: Long? = null,
    videoSeekDirection: VideoSeekDirection? = null,
    playbackPositionMs: Long? = null,
    seekToPlaybackPositionMs: Long? = null,
    orientation: BlazeAnalyticsOrientation? = null,
    previousOrientation: BlazeAnalyticsOrientation? = null,
) = type.video.let { video ->
    AnalyticsPropsVideos(
        instanceId = instanceId,
        videoId = video.id,
        videoTitle = video.title,
        isMuted = if (mutedState.value == true) {
            // Only a muted value of exactly true counts as muted; false or null report UNMUTE.
            AudioState.MUTE
        } else {
            AudioState.UNMUTE
        },
        startTrigger = startTrigger,
        exitTrigger = exitTrigger,
        videoDuration = video.duration,
        videoSeekType = videoSeekType,
        videoSeek = videoSeek?.let { it / 1000.0 },
        videoSeekDirection = videoSeekDirection,
        playbackPositionSeconds = playbackPositionMs?.let { it / 1000.0 },
        seekToPlaybackPositionSeconds = seekToPlaybackPositionMs?.let { it / 1000.0 },
        orientation = orientation,
        previousOrientation = previousOrientation,
        entities = if (isFeatureFlagEnabled()) {
            // Entities are attached only while the feature flag is on.
            video.entities
        } else {
            null
        },
        cta = playerStyle?.cta?.visibility?.let { visibility ->
            when (visibility) {
                // No CTA config is sent when the style, its CTA or its visibility is null;
                // AlwaysVisible carries no delay, while the other case passes its milliseconds
                // through.
                BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible ->
                    AnalyticsVideosCtaConfig(AnalyticsVideosCtaConfigType.AlwaysVisible, null)

                is BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden ->
                    AnalyticsVideosCtaConfig(
                        type = AnalyticsVideosCtaConfigType.VisibleAfterOverlayHidden,
                        milliseconds = visibility.milliseconds,
                    )
            }
        },
    )
}

/**
 * Wraps the props in a VIDEO category event whose referring data uses entryId as the widget id and
 * sourceId as the layout id.
 */
internal fun VideosPlayerViewModel.sendVideoEvent(eventAction: EventActionName, videosProps: AnalyticsPropsVideos) {
    val event = AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.VIDEO,
        referring = AnalyticsPropsReferring(
            widgetId = entryId,
            widgetType = widgetType?.value,
            layoutId = sourceId,
        ),
        videos = videosProps,
    )
    trackEvent(event)
}
