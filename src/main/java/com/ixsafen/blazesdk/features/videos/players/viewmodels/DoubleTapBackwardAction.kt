/*
 * Handles a backward double tap by recording the seek type, the direction and the positions before
 * and after the seek, then sending the seek analytics event.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType

internal class DoubleTapBackwardAction(
    private val viewModel: VideosPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        val type = VideoSeekDirection.BACKWARD
        val seekMs = viewModel.seekBackwardMs

        val seekFn = SeekBackwardFunction(viewModel)

        viewModel.seekType = VideoSeekType.DOUBLE_TAP
        viewModel.seekDirection = type
        // The positions bracket the seek for trackVideoSeek, and seekFn catches its own errors, so
        // tracking still runs.
        viewModel.positionBeforeSeek = viewModel.currentPosition()
        seekFn(seekMs)
        viewModel.positionAfterSeek = viewModel.currentPosition()

        viewModel.trackVideoSeek()
    }
}
