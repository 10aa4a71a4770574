package com.ixsafen.blazesdk.analytics.props

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ClosedCaptionsState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** A moment on screen and how far it was watched. */
internal data class AnalyticsPropsMoments(
    val playerInstanceId: String? = null,
    val momentId: String? = null,
    val momentTitle: String? = null,
    val itemIndex: Int? = null,
    val momentDuration: Double? = null,
    val momentViewTime: Int? = null,
    val totalProgress: Int? = null,
    val startTrigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val navigationType: EventNavigationType? = null,
    val navigationDirection: EventNavigationDirection? = null,
    val playbackActionMethod: PlaybackActionMethod? = null,
    val audioState: AudioState? = null,
    val closedCaptionsState: ClosedCaptionsState? = null,
    val entities: Map<String, String>? = null,
)
