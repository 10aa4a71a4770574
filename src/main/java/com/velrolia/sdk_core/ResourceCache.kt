/*
 * Disk cache for downloaded ad resources, with each URL stored in one directory under its MD5 hex.
 * Lookups run on the IO dispatcher through FindCacheFileAction. Writes and clears serialize on a
 * lock shared by every instance. Before a new entry is written, files are deleted in sorted
 * LastModifiedFile order until the directory fits maxSize minus the incoming bytes. The entry is
 * then written to a temporary file and renamed into place. Failures come back as AdResult errors
 * rather than exceptions.
 */
package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.services.cache.CachedFile
import com.velrolia.sdk_core.api.services.cache.DriveCache
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResourceCache : DriveCache {
    /**
     * Cache directory; as a lateinit property it throws if read before being assigned, so it must
     * be set before find, put or trimToSize.
     */
    lateinit var path: String
    /**
     * Byte budget for the total size of files in the directory, 100 MiB unless changed.
     */
    var maxSize: ULong = (100 * 1024 * 1024).toULong()

    override suspend fun find(url: String): AdResult<CachedFile?> {
        return withContext(Dispatchers.IO) {
            FindCacheFileAction(url, this@ResourceCache).execute()
        }
    }

    /**
     * If a file already exists for the URL, it is left untouched and the call still succeeds, so
     * repeated puts never overwrite stored data.
     */
    override fun put(url: String, data: ByteArray): AdResult<Unit> =
        synchronized(lock) {
            try {
                val cacheFileName = Md5Hasher.md5Hex(url)
                val cachedFile = File(path, cacheFileName)
                if (!cachedFile.exists()) {
                    // Makes room for the incoming bytes; for example, a 1 MiB payload against 100
                    // MiB trims to 99 MiB. A payload of exactly maxSize gives 0, which empties the
                    // cache.
                    trimToSize(maxSize - data.size.toULong())
                    writeFileAtomically(cachedFile, data)
                }
                AdResult.Success(Unit)
            } catch (e: IOException) {
                val message = "Cache put method failed: " + (e.message ?: "Exception message is empty")
                Log.e("DriveCache", message, e)
                AdResult.Error(
                    AdError.CacheWriteAction(cachePath = path, message = message)
                )
            }
        }

    fun clearCache(): AdResult<Unit> {
        return synchronized(lock) {
            try {
                // listFiles gives null when path is not a readable directory. The resulting
                // NullPointerException lands in the catch below and becomes a CacheRemoveAction
                // error.
                File(path).listFiles().forEach { check ->
                    if (check.isDirectory) deleteRecursively(check) else check.delete()
                }
                AdResult.Success(Unit)
            } catch (e: Exception) {
                val message = "Cache clear method failed: " + (e.message ?: "Exception message is empty")
                Log.e("DriveCache", message, e)
                AdResult.Error(
                    AdError.CacheRemoveAction(cachePath = path, message = message)
                )
            }
        }
    }

    /**
     * ULong cannot be negative, so only 0 takes this branch. It empties the cache and reports
     * CacheOverflow even when clearing succeeds.
     */
    fun trimToSize(size: ULong): AdResult<Unit> =
        if (size <= 0UL) {
            // Reached from put while lock is held; JVM monitors are reentrant, so clearCache's
            // synchronized block does not deadlock.
            clearCache()
            AdResult.Error(AdError.CacheOverflow(size, maxSize))
        } else {
            try {
                // Files are visited in the order given by LastModifiedFile's comparison, so
                // earlier ones are deleted first.
                val files = File(path).listFiles()
                    .map { file -> LastModifiedFile(file = file) }
                    .sorted()
                for (checkedFile in files) {
                    // Calculate file size sum
                    val sum = files.fold(0UL) { acc, i ->
                        val file = i.file
                        acc + if (file.exists()) file.length().toULong() else 0UL
                    }
                    if (sum > size) {
                        Log.d("DriveCache", "Cache Cleanup Removing file: " + checkedFile.file.name)
                        // Remove file
                        checkedFile.file.delete()
                    }
                }
                AdResult.Success(Unit)
            } catch (e: Exception) {
                val message = "Cache trim to size method failed: " + (e.message ?: "Exception message is empty")
                AdResult.Error(
                    AdError.CacheRemoveAction(cachePath = path, message = message)
                )
            }
        }

    companion object {
        var instance: ResourceCache? = null
        /**
         * Held by the companion rather than each instance, so puts and clears on different
         * ResourceCache objects also exclude each other.
         */
        internal val lock = Any()

        // Writes to a temporary file first and renames it onto the destination
        private fun writeFileAtomically(destFile: File, data: ByteArray) {
            // The temporary copy gets a "_" prefix and sits in the same directory, so the rename
            // stays within one file system.
            val tempFile = File(destFile.parent, "_" + destFile.name)
            val out = BufferedOutputStream(FileOutputStream(tempFile))
            out.write(data)
            out.flush()
            out.close()
            tempFile.renameTo(destFile)
        }

        /**
         * Children are removed depth-first before the directory itself, since File.delete does not
         * remove a non-empty directory.
         */
        private fun deleteRecursively(directory: File) {
            for (check in directory.listFiles()) {
                if (check.isDirectory) {
                    deleteRecursively(check)
                } else {
                    check.delete()
                }
            }
            directory.delete()
        }
    }
}
