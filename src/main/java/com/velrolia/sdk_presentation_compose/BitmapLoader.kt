/*
 * Turns an ad image URL into a Compose ImageBitmap. It first looks the URL up in the shared ad
 * cache from AdService and decodes any cached bytes; otherwise it asks the event handler to
 * download the bitmap. Failures come back as AdResult.Error rather than being thrown: a null or
 * empty URL, or any exception during lookup or decoding, becomes AdError.Decoding.
 */
package com.velrolia.sdk_presentation_compose

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
object BitmapLoader {

    suspend fun loadBitmap(eventHandler: AdRendererEventHandler, url: String?): AdResult<ImageBitmap> {
        if (url == null || url.isEmpty()) {
            Log.e("BitmapLoader", "Bitmap url is null")
            val exception = Exception("Bitmap url is null.")
            return AdResult.Error(AdError.Decoding(exception))
        }
        return try {
            when(val cacheInstance = AdService.getCacheInstance()) {
                is AdResult.Error -> {
                    // If the cache is unavailable, its error is passed on and no download is
                    // attempted.
                    AdResult.Error(cacheInstance.error)
                }
                is AdResult.Success -> {
                    val cache = cacheInstance.result
                    val cachedResourceResult = cache.find(url)
                    // A successful lookup that holds no resource falls through to the download
                    // below.
                    if (cachedResourceResult.isSuccess()) {
                        cachedResourceResult.getOrNull()?.let {
                            val bitmap = BitmapFactory.decodeByteArray(it.data,0, it.data.size)
                            // If decodeByteArray returns null for the cached bytes, the !! throws,
                            // and the catch below maps that to a Decoding error.
                            return AdResult.Success(bitmap!!.asImageBitmap())
                        }
                    }
                    when(val bitmapResult = eventHandler.downloadBitmap(url)) {
                        is AdResult.Error -> {return AdResult.Error(bitmapResult.error)}
                        is AdResult.Success -> {return AdResult.Success(bitmapResult.result.asImageBitmap())}
                    }
                }
            }
        } catch (exception: Exception) {
            AdResult.Error(AdError.Decoding(exception))
        }
    }

}
