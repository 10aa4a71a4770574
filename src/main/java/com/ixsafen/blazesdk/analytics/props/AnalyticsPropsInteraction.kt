package com.ixsafen.blazesdk.analytics.props

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** An interaction (poll, quiz) shown on a moment or story page, and the user's answer. */
internal data class AnalyticsPropsInteraction(
    val playerInstanceId: String? = null,
    val playerId: String? = null,
    val playerName: String? = null,
    val contentType: ContentType? = null,
    val contentId: String? = null,
    val contentSliceId: String? = null,
    val momentId: String? = null,
    val momentTitle: String? = null,
    val interactionId: String? = null,
    val interactionType: String? = null,
    val interactionFormat: String? = null,
    val initData: String? = null,
    val interactionInitData: String? = null,
    val userAnswer: String? = null,
    val interactionUserAnswer: String? = null,
    val audioState: AudioState? = null,
    val playbackActionMethod: PlaybackActionMethod? = null,
    val playerActionMethod: PlaybackActionMethod? = null,
    val entities: Map<String, String>? = null,
)
