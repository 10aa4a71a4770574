package com.ixsafen.blazesdk.extentions

internal fun <T> List<T>.subListSafe(index: Int, count: Int): List<T> = when {
    // Example: size 5, index 3, count 10 returns only the elements at 3 and 4.
    count <= 0 || index < 0 || index >= size -> emptyList()
    else -> subList(index, minOf(index + count, size))
}
