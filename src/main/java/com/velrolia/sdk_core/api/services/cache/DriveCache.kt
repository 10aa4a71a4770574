/*
 * Stores bytes by URL; suspending find returns the CachedFile or null.
 */
package com.velrolia.sdk_core.api.services.cache

import com.velrolia.sdk_core.api.entities.exception.AdResult

interface DriveCache {
    fun put(url: String, data: ByteArray): AdResult<Unit>
    suspend fun find(url: String): AdResult<CachedFile?>
}
