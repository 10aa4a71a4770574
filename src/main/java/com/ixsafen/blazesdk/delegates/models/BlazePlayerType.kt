package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The player an event comes from. */
@Parcelize
enum class BlazePlayerType : Parcelable {
    STORIES,
    MOMENTS,
    VIDEOS,
}
