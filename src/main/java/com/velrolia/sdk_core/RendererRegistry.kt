/*
 * Keeps string keys mapped to AdRenderer factories, with every access to the map serialized by one
 * coroutine Mutex.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.core.AdRenderer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RendererRegistry(private val rendererMap: HashMap<String, () -> AdRenderer> = HashMap()) {

    private val mutex = Mutex()

    suspend fun putRenderer(key: String, renderer: () -> AdRenderer) = mutex.withLock {
        this.rendererMap[key] = renderer
    }

    suspend fun removeRenderer(key: String) = mutex.withLock {
        this.rendererMap.remove(key)
    }

    suspend fun getRenderer(key: String) = mutex.withLock {
        // Invokes the factory while holding the lock, so each call builds a new renderer, and an
        // unknown key yields null.
        this.rendererMap[key]?.invoke()
    }

    suspend fun getRendererKeys() = mutex.withLock {
        this.rendererMap.keys.toList()
    }

}
