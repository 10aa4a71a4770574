package com.ixsafen.blazesdk.utils

/** Player settings shared by every player of the process. */
internal object Settings {
    /** Sound off; players start muted. */
    @JvmField
    val mutedState = EventLiveData(true)

    /** Captions shown where an item has them. */
    @JvmField
    val captionsEnabled = EventLiveData(false)

    /** True while the network is unreachable. */
    @JvmField
    val errorState = EventLiveData(false)
}
