package com.ixsafen.blazesdk.analytics.props

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** An ad shown in a player. */
internal data class AnalyticsPropsAd(
    val playerInstanceId: String? = null,
    val playerId: String? = null,
    val playerName: String? = null,
    val sourceId: String? = null,
    val contentType: ContentType? = null,
    val contentId: String? = null,
    val contentTitle: String? = null,
    val momentId: String? = null,
    val momentTitle: String? = null,
    val entities: Map<String, String>? = null,
    val adId: String? = null,
    val adType: String? = null,
    val adUnitId: String? = null,
    val adIndex: Int? = null,
    val adVideoUrl: String? = null,
    val adVastTag: String? = null,
    val adDuration: Double? = null,
    val adServer: String? = null,
    val adClientId: String? = null,
    val adSource: String? = null,
    val advertiserId: String? = null,
    val advertiserName: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adInsertionLogic: String? = null,
    val adInsertionLogicForAnalytics: String? = null,
    val exitTrigger: EventExitTrigger? = null,
    val gestureType: GestureType? = null,
    val audioState: AudioState? = null,
    val totalProgress: Int? = null,
    val streamPercent: Int? = null,
    val playbackActionMethod: PlaybackActionMethod? = null,
    val playerActionMethod: PlaybackActionMethod? = null,
)
