package com.ixsafen.blazesdk.features.videos.players.viewmodels

/** Whether the videos player fills the screen in landscape (its full-screen button selected). */
internal enum class FullScreenState { FULL_SCREEN_ON, FULL_SCREEN_OFF }
