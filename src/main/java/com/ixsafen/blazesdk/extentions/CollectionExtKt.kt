/*
 * Returns up to count elements from startIndex, clipped to the list's end rather than throwing.
 */
package com.ixsafen.blazesdk.extentions

internal fun <T> List<T>.subListSafe(startIndex: Int, count: Int): List<T> = when {
    // Example: size 5, start 3, count 10 yields indices 3 and 4.
    count <= 0 || startIndex < 0 || startIndex >= size -> emptyList()
    else -> subList(startIndex, minOf(startIndex + count, size))
}
