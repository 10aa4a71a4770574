/*
 * Turns moments-player actions into analytics events and entry-point broadcasts. Each track
 * function reads the type of currentPlayable and branches on moment or ad content. It builds a
 * props object with one of the create…Props builders and hands it to a send…Event helper, which
 * wraps it in AnalyticsEvent.defaultEvent under a category and passes it to trackEvent. Ad
 * branches also drive customNativeAdController before reporting. The builders read shared
 * view-model state such as mutedState, queue, playbackProgress, progressPercent and durationMs,
 * and a null or other content type sends nothing.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.getPrimaryModel
import com.ixsafen.blazesdk.utils.Settings

/**
 * Reports the start of the current item. For a moment it sends MOMENT_START and then tells entry
 * points through EntryPointBroadcaster. For an ad it may show the native ad and report AD_VIEW.
 */
internal fun MomentsPlayerViewModel.trackStart() {
    when (val type = (currentPlayable?.type)) {
        is PlaybackContent.MomentContent -> {
            val momentsPlayerProps = createMomentsPlayerProps(type)
            sendMomentsEvent(EventActionName.MOMENT_START, momentsPlayerProps)

            // The broadcast is skipped when playableId is null, but the MOMENT_START event above
            // has already been sent either way.
            currentPlayable?.playableId?.let { playableId ->
                EntryPointBroadcaster.broadcast(
                    broadcasterId = broadcasterId,
                    playerType = BlazePlayerType.MOMENTS,
                    event = BlazePlayerEvent.OnMomentStart(OnMomentStartParams(playableId))
                )
            }
        }

        is PlaybackContent.AdContent -> {
            // The ad is shown and AD_VIEW sent only while playbackProgress is still 0, so a
            // trackStart call after progress has advanced does nothing for the ad.
            if (playbackProgress == 0) {
                // The controller shows the ad before the view event is built and sent.
                this.customNativeAdController.show(type.ad)
                val momentsPlayerAdProps = createMomentsPlayerAdProps(type)
                sendAdEvent(EventActionName.AD_VIEW, momentsPlayerAdProps)
            }
        }

        else -> {
        }
    }
}

/**
 * Reports a pause, tagged with method PRESS. Moments report PLAYBACK_PAUSE, and ads pause the
 * native ad controller first and then report AD_PLAYBACK_PAUSE.
 */
internal fun MomentsPlayerViewModel.trackPause() {
    when (val type = (currentPlayable?.type)) {
        is PlaybackContent.MomentContent -> {
            val momentsPlayerProps = createMomentsPlayerProps(
                type = type,
                method = PlaybackActionMethod.PRESS
            )
            this.sendMomentsEvent(EventActionName.PLAYBACK_PAUSE, momentsPlayerProps)
            // A moment with an interaction yields a second event under the INTERACTION category
            // with the same action name, so one pause sends two events.
            if (type.moment.interaction != null) {
                val interactionProps =
                    createMomentPlayerInteractionProps(type, PlaybackActionMethod.PRESS)
                this.sendInteractionEvent(EventActionName.PLAYBACK_PAUSE, interactionProps)
            }
        }

        is PlaybackContent.AdContent -> {
            this.customNativeAdController.pause()
            val momentsPlayerAdProps =
                createMomentsPlayerAdProps(type, method = PlaybackActionMethod.PRESS)
            this.sendAdEvent(EventActionName.AD_PLAYBACK_PAUSE, momentsPlayerAdProps)
        }

        else -> {
        }
    }
}

/**
 * Mirrors trackPause for resume. It uses PLAYBACK_PLAY for moments and calls play on the
 * controller before AD_PLAYBACK_PLAY for ads.
 */
internal fun MomentsPlayerViewModel.trackPlay() {
    when (val type = (currentPlayable?.type)) {
        is PlaybackContent.MomentContent -> {
            val momentsPlayerProps = createMomentsPlayerProps(
                type = type,
                method = PlaybackActionMethod.PRESS
            )
            this.sendMomentsEvent(EventActionName.PLAYBACK_PLAY, momentsPlayerProps)
            // As in trackPause, an interactive moment also gets an interaction-category
            // PLAYBACK_PLAY event.
            if (type.moment.interaction != null) {
                val interactionProps =
                    createMomentPlayerInteractionProps(type, PlaybackActionMethod.PRESS)
                this.sendInteractionEvent(EventActionName.PLAYBACK_PLAY, interactionProps)
            }
        }

        is PlaybackContent.AdContent -> {
            this.customNativeAdController.play()
            val momentsPlayerAdProps =
                createMomentsPlayerAdProps(type, method = PlaybackActionMethod.PRESS)
            this.sendAdEvent(EventActionName.AD_PLAYBACK_PLAY, momentsPlayerAdProps)
        }

        else -> {
        }
    }
}

/**
 * Reports a call-to-action click with no playback method set. For ads the controller's click runs
 * before AD_CLICK is sent.
 */
internal fun MomentsPlayerViewModel.trackCtaClick() {
    when (val type = (currentPlayable?.type)) {
        is PlaybackContent.MomentContent -> {
             val momentsPlayerProps = createMomentsPlayerProps(type = type)
            this.sendMomentsEvent(EventActionName.CTA_CLICK, momentsPlayerProps)
        }

        is PlaybackContent.AdContent -> {
            this.customNativeAdController.click()
            val momentsPlayerAdProps = createMomentsPlayerAdProps(type = type)
            this.sendAdEvent(EventActionName.AD_CLICK, momentsPlayerAdProps)
        }

        else -> {
        }
    }
}

/**
 * Reports leaving the current item. Moments always carry navigation type MANUAL with the caller's
 * direction and include totalProgress. Ads include both duration and progress, and no exit trigger
 * is set on either.
 */
internal fun MomentsPlayerViewModel.trackExit(navigationDirection: EventNavigationDirection) {
    when (val type = (currentPlayable?.type)) {
        is PlaybackContent.MomentContent -> {
            val momentsPlayerProps = createMomentsPlayerProps(
                type = type,
                navigationType = EventNavigationType.MANUAL,
                direction = navigationDirection,
                includeProgress = true
            )
            this.sendMomentsEvent(EventActionName.MOMENT_EXIT, momentsPlayerProps)
        }

        is PlaybackContent.AdContent -> {
            val momentsPlayerAdProps = createMomentsPlayerAdProps(
                type = type,
                includeDuration = true,
                includeProgress = true
            )
            this.sendAdEvent(EventActionName.AD_EXIT, momentsPlayerAdProps)
        }

        else -> {
        }
    }
}

/**
 * Sends a MOMENT-category event whose referring props come from entryId, sourceId and widgetType's
 * value, which is null when widgetType is null.
 */
internal fun MomentsPlayerViewModel.sendMomentsEvent(
    eventActionName: EventActionName,
    eventActionProps: AnalyticsPropsMoments
) {
    this.trackEvent(
        AnalyticsEvent.defaultEvent(
            eventAction = eventActionName,
            eventCategoryType = EventCategoryType.MOMENT,
            referring = AnalyticsPropsReferring(
                entryId = entryId,
                entryType = widgetType?.value,
                sourceId = sourceId
            ),
            momentsProps = eventActionProps
        )
    )
}

/**
 * Same envelope as sendMomentsEvent, but the event has the AD category and the props go into
 * adProps.
 */
internal fun MomentsPlayerViewModel.sendAdEvent(
    eventActionName: EventActionName,
    eventActionProps: AnalyticsPropsAd
){
    this.trackEvent(
        AnalyticsEvent.defaultEvent(
            eventAction = eventActionName,
            eventCategoryType = EventCategoryType.AD,
            referring = AnalyticsPropsReferring(
                entryId = entryId,
                entryType = widgetType?.value,
                sourceId = sourceId
            ),
            adProps = eventActionProps
        )
    )
}

/**
 * Unlike the other two senders, interaction events carry no referring props.
 */
internal fun MomentsPlayerViewModel.sendInteractionEvent(
    eventActionName: EventActionName,
    eventActionProps: AnalyticsPropsInteraction
){
    this.trackEvent(
        AnalyticsEvent.defaultEvent(
            eventAction = eventActionName,
            eventCategoryType = EventCategoryType.INTERACTION,
            interactionProps = eventActionProps
        )
    )
}

/**
 * Builds interaction props for a moment. All interaction fields are null when the moment has no
 * interaction, and callers here only build them when one exists.
 */
internal fun MomentsPlayerViewModel.createMomentPlayerInteractionProps(
    type: PlaybackContent.MomentContent,
    method: PlaybackActionMethod? = null,
): AnalyticsPropsInteraction {
    val moment = type.moment
    // Only a mutedState value of true counts as muted. A false or null value reports UNMUTE.
    val audioState =
        if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE

    // Entities are attached only while FeatureFlags.isEnabled() returns true.
    return AnalyticsPropsInteraction(
        playerInstanceId = instanceId,
        contentType = ContentType.MOMENT,
        momentId = moment.id,
        momentTitle = moment.title,
        interactionId = moment.interaction?.id,
        interactionFormat = moment.interaction?.type,
        interactionInitData = moment.interaction?.initData,
        interactionUserAnswer = moment.interaction?.userAnswer,
        playbackActionMethod = method,
        audioState = audioState,
        entities = if (FeatureFlags.isEnabled()) moment.entities else null
    )
}

/**
 * Builds the moment props shared by every moment event. Callers pick which optional navigation,
 * trigger and method fields are filled, and any left out stay null.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerProps(
    type: PlaybackContent.MomentContent,
    navigationType: EventNavigationType? = null,
    direction: EventNavigationDirection? = null,
    startTrigger: EventStartTrigger? = null,
    exitTrigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includeProgress: Boolean = false,
): AnalyticsPropsMoments {
    val moment = type.moment
    val audioState =
        if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE
    // The index is the position of the current playable in queue, so the third item gives 2. When
    // the playable is absent or null, indexOf yields -1.
    val itemIndex = queue.indexOf(currentPlayable)

    // Progress is reported only when the caller asks for it, which in this file is trackExit.
    val totalProgress = if (includeProgress) progressPercent else null

    // Captions state is only reported when the current item has captions
    val isCaptionAvailable =
        currentPlayable?.let { it.getPrimaryModel()?.isAvailable() } ?: false
    val captionsState = if (isCaptionAvailable) {
        // A null captionsEnabled value is reported as Off.
        if (Settings.captionsEnabled.value == true) ClosedCaptionsState.On else ClosedCaptionsState.Off
    } else {
        null
    }

    // momentViewTime is always filled from playbackProgress, whether or not includeProgress is
    // set.
    return AnalyticsPropsMoments(
        playerInstanceId = instanceId,
        momentId = moment.id,
        momentTitle = moment.title,
        itemIndex = itemIndex,
        navigationType = navigationType,
        navigationDirection = direction,
        startTrigger = startTrigger,
        exitTrigger = exitTrigger,
        momentDuration = type.moment.duration,
        totalProgress = totalProgress,
        playbackActionMethod = method,
        audioState = audioState,
        momentViewTime = playbackProgress,
        entities = if (FeatureFlags.isEnabled()) moment.entities else null,
        closedCaptionsState = captionsState,
    )
}

/**
 * Builds ad props. The optional trigger, method, duration and progress fields stay null unless the
 * caller sets them.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerAdProps(
    type: PlaybackContent.AdContent,
    trigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    includeDuration: Boolean = false,
    includeProgress: Boolean = false
): AnalyticsPropsAd {
    val ad = type.ad
    val audioState =
        if (mutedState.value == true) AudioState.MUTE else AudioState.UNMUTE

    val totalProgress = if (includeProgress) progressPercent else null
    // durationMs is converted to seconds, so 15500 becomes 15.5.
    val duration = if (includeDuration) durationMs.toDouble() / 1000 else null

    // The moment fields come from currentPlayable only when it holds moment content. Every call in
    // this file passes ad content taken from currentPlayable, so the cast yields null and
    // momentId, momentTitle and entities are null.
    val moment = (currentPlayable?.type as? PlaybackContent.MomentContent)?.moment

    // adVideoUrl and adVastTag are always null. adClientId takes the adServer value, and the
    // advertiser and campaign fields are null when analyticsData is null.
    return AnalyticsPropsAd(
        playerInstanceId = instanceId,
        contentType = ContentType.MOMENT,
        entities = if (FeatureFlags.isEnabled()) (moment?.entities) else null,
        momentId = moment?.id,
        momentTitle = moment?.title,
        adVideoUrl = null,
        adDuration = duration,
        adIndex = ad.adIndex,
        adVastTag = null,
        advertiserName = ad.analyticsData?.advertiserName,
        campaignId = ad.analyticsData?.campaignId,
        campaignName = ad.analyticsData?.campaignName,
        exitTrigger = trigger,
        audioState = audioState,
        totalProgress = totalProgress,
        adClientId = ad.analyticsData?.adServer,
        advertiserId = ad.analyticsData?.advertiserId,
        playbackActionMethod = method,
        adInsertionLogicForAnalytics = ad.adInsertionLogicForAnalytics
    )
}
