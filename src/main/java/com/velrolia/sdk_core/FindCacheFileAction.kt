/*
 * Looks up one URL in the on-disk cache directory and loads its bytes. The file is named after the
 * URL's MD5 hex. A missing file counts as a successful miss with a null value. A present file is
 * returned only when the URL yields an image MIME type. IOExceptions are logged and returned as a
 * CacheFindAction error.
 */
package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.services.cache.CachedFile
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal class FindCacheFileAction(
    private val url: String,
    private val cache: ResourceCache
) {
    fun execute(): AdResult<CachedFile?> =
        try {
            // Uses the same name derivation as ResourceCache.put, so a lookup finds exactly what
            // put stored for that URL.
            val cacheFileName = Md5Hasher.md5Hex(url)
            val cachedFile = File(cache.path, cacheFileName)
            if (!cachedFile.exists()) {
                AdResult.Success(null)
            } else {
                // This return exits execute itself, skipping the timestamp touch and the read
                // below. A file cached under a URL without a known extension is therefore found
                // but reported as an error.
                val mimeType = MimeTypes.getMimeTypeFromUrl(url) ?: return AdResult.Error(
                    AdError.CacheFindAction(
                        cachePath = cache.path,
                        url = url,
                        message = "Can not get mimeType form URL"
                    )
                )
                // Touching the file keeps recently used entries last when the cache is trimmed
                cachedFile.setLastModified(System.currentTimeMillis())
                // The array is sized from the file length, so the whole entry is loaded into
                // memory at once.
                val size = cachedFile.length().toInt()
                val bytes = ByteArray(size)
                val buf = BufferedInputStream(FileInputStream(cachedFile))
                buf.read(bytes, 0, bytes.size)
                buf.close()
                AdResult.Success(
                    FileCacheEntry(
                        mimeType = mimeType,
                        data = bytes
                    )
                )
            }
        } catch (e: IOException) {
            // The exception is logged and then converted, so callers receive an AdResult rather
            // than a thrown IOException.
            val message = "Cache find method failed: " + (e.message ?: "Exception message is empty")
            Log.e("DriveCache", message, e)
            AdResult.Error(
                AdError.CacheFindAction(
                    cachePath = cache.path,
                    url = url,
                    message = message,
                )
            )
        }
}
