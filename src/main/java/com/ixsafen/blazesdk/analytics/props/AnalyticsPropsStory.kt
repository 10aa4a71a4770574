package com.ixsafen.blazesdk.analytics.props

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** A story and the page (slice) of it on screen. */
internal data class AnalyticsPropsStory(
    val playerId: String? = null,
    val playerName: String? = null,
    val contentId: String? = null,
    val contentSliceId: String? = null,
    val contentSliceIndex: Int? = null,
    val contentSliceCount: Int? = null,
    val contentSliceDuration: Double? = null,
    val startTrigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val navigationType: EventNavigationType? = null,
    val navigationDirection: EventNavigationDirection? = null,
    val gestureType: GestureType? = null,
    val playerActionMethod: PlaybackActionMethod? = null,
    val audioState: AudioState? = null,
    val closeCaptionsState: ClosedCaptionsState? = null,
    val streamPercent: Int? = null,
    val entities: Map<String, String>? = null,
)
