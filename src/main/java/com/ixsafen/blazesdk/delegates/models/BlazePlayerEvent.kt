package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An event inside a player that the host's delegate is told about. */
sealed class BlazePlayerEvent : Parcelable {
    @Parcelize
    data class OnStoryStart(val params: OnStoryStartParams) : BlazePlayerEvent()

    @Parcelize
    data class OnMomentStart(val params: OnMomentStartParams) : BlazePlayerEvent()

    @Parcelize
    data class OnVideoStart(val params: OnVideoStartParams) : BlazePlayerEvent()
}

@Parcelize
data class OnStoryStartParams(val storyId: String, val pageId: String?) : Parcelable

@Parcelize
data class OnMomentStartParams(val momentId: String) : Parcelable

@Parcelize
data class OnVideoStartParams(val videoId: String) : Parcelable
