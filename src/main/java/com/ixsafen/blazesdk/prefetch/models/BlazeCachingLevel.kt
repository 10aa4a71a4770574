package com.ixsafen.blazesdk.prefetch.models

/** How many items of a list are prefetched (images and the start of videos) before they show. */
enum class BlazeCachingLevel(val count: Int) {
    DEFAULT(1),
    EXTREME(Int.MAX_VALUE),
}
