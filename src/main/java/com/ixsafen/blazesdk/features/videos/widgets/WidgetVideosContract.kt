package com.ixsafen.blazesdk.features.videos.widgets

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.widgets.contracts.BaseWidgetContract

/**
 * Interface representing the contract for the Videos Widget, defining the behavior of the videos widget.
 */
interface WidgetVideosContract : BaseWidgetContract {

    /**
     * Returns the current playback style used by the videos player in the widget.
     *
     * @return The [BlazeVideosPlayerStyle] currently applied to the player.
     */
    fun getCurrentPlayerStyle(): BlazeVideosPlayerStyle

    /**
     * Updates the playback style of the player during runtime.
     *
     * @param playerStyle The new [BlazeVideosPlayerStyle] to be applied to the player.
     */
    fun updatePlayerStyle(playerStyle: BlazeVideosPlayerStyle)

    /**
     * Updates the ads configuration type used by the widget.
     *
     * @param videosAdsConfigType The ads configuration type to update.
     */
    fun updateAdsConfigType(videosAdsConfigType: BlazeVideosAdsConfigType)
}
