package com.ixsafen.blazesdk.features.moments.widgets

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.widgets.contracts.BaseWidgetContract

/**
 * Widget Moments contract, exposes core widget's methods
 */
public interface WidgetMomentsContract : BaseWidgetContract {

    /**
     * Current [BlazeMomentsPlayerStyle] of the player
     */
    public val currentPlayerStyle: BlazeMomentsPlayerStyle

    /**
     * Update moments ads config type
     * @param momentsAdsConfigType [BlazeMomentsAdsConfigType] the new ads config type to set
     */
    public fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType)

    /**
     * Update player style for this widget
     * @param playerStyle [BlazeMomentsPlayerStyle] the new player style to set
     */
    public fun updatePlayerStyle(playerStyle: BlazeMomentsPlayerStyle)
}
