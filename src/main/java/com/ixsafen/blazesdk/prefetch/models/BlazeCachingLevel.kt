/*
 * Each level pairs a count of list items ahead with per-story page counts; EXTREME prefetches more
 * list items than DEFAULT.
 */
package com.ixsafen.blazesdk.prefetch.models

/**
 * How many items are prefetched (images and the start of videos) before they show: [count] items
 * of a list after the current one, and for stories [prefetchCounts] pages per story from the
 * current one on.
 */
enum class BlazeCachingLevel(val count: Int, val prefetchCounts: List<Int>) {
    DEFAULT(1, listOf(1, 1)),
    EXTREME(3, listOf(3, 1)),
}
