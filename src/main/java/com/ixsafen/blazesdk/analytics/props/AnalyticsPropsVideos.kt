package com.ixsafen.blazesdk.analytics.props

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsVideosCtaConfig

/** A video on screen: how it started or ended, where it was sought to, and in which orientation. */
internal data class AnalyticsPropsVideos(
    val instanceId: String? = null,
    val videoId: String? = null,
    val videoTitle: String? = null,
    val isMuted: AudioState? = null,
    val startTrigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val videoDuration: Double? = null,
    val videoSeekType: VideoSeekType? = null,
    val videoSeek: Double? = null,
    val videoSeekDirection: VideoSeekDirection? = null,
    val playbackPositionSeconds: Double? = null,
    val seekToPlaybackPositionSeconds: Double? = null,
    val orientation: BlazeAnalyticsOrientation? = null,
    val previousOrientation: BlazeAnalyticsOrientation? = null,
    val entities: Map<String, String>? = null,
    val cta: AnalyticsVideosCtaConfig? = null,
)
