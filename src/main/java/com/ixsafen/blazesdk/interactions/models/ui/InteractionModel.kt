package com.ixsafen.blazesdk.interactions.models.ui

/**
 * An interaction (poll, quiz) laid over a moment or story page: a web page at [htmlUrl] placed by
 * offsets and sizes relative to the player, and the user's answer if given.
 */
internal data class InteractionModel(
    val id: String,
    val type: String,
    val htmlUrl: String,
    val topOffset: Float,
    val startOffset: Float,
    val relativeHeight: Float,
    val relativeWidth: Float,
    val designOverrides: String,
    val initData: String,
    var userAnswer: String?,
)
