/*
 * Declares the callbacks a video page calls on the player screen for taps, gestures and sound
 * changes. providePlayerViewModel gives a page the screen's VideosPlayerViewModel. The implementer
 * decides what each callback does.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlayerStatus

/** What a video page hands to the videos player screen. */
internal interface VideoPlayerListener {
    fun onSoundClick(isMuted: Boolean)
    fun onSettingsClick()
    fun onFullScreenClick()
    fun onCloseClick()
    fun onLeftDoubleTap()
    fun onRightDoubleTap()
    fun onShareClick()
    fun onSkipNextClick()
    fun onSkipPreviousClick()
    fun onLikeClick(likeModel: PlayerStatus)
    fun onPlayPauseClick(shouldPlay: Boolean)
    fun onCtaClick(playable: BlazePlayableItem)
    fun onBackButtonClicked()
    fun onSoundModeChanged()
    fun providePlayerViewModel(): VideosPlayerViewModel
}
