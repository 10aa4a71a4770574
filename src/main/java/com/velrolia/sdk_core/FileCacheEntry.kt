/*
 * Read-only CachedFile holding bytes loaded from disk with their MIME type; encoding is always
 * null.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.services.cache.CachedFile

internal class FileCacheEntry(
    override val mimeType: String,
    override val data: ByteArray
) : CachedFile {
    override val encoding: String?
        get() = null
}
