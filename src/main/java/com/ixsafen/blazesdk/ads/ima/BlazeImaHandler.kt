package com.ixsafen.blazesdk.ads.ima

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import kotlinx.coroutines.flow.SharedFlow

/** Plays IMA ads for the presenter; set on the SDK by BlazeIMA.enableAds. */
internal interface BlazeImaHandler {
    /** Events of the ad being played. */
    val imaAdEvent: SharedFlow<BlazeImaAdEvent>

    /** Messages of failed ad requests or playback. */
    val adErrorEvent: SharedFlow<String>

    /** A player that shows the ad of [requestData] in the view [adViewProvider] gives. */
    fun createPlayer(
        context: Context,
        adViewProvider: AdViewProvider,
        requestData: BlazeIMAAdRequestData?,
        soundEnabled: Boolean,
    ): Player

    /** Stops the ad and frees what [createPlayer] made. */
    fun release()
}
