/*
 * Keeps three process-wide caches that share the same keys: WebView state bundles, rendered
 * content strings and measured heights. A caller builds a key with generateKey and calls
 * saveWebViewState when a WebView goes away; that call stores the bundle and height and then
 * destroys the WebView. Later the caller restores the state into a fresh WebView with
 * restoreWebViewState and reads content and height through their own getters. The clear methods
 * always remove a key from all three maps together, and the maps are ConcurrentHashMaps so several
 * threads can use them.
 */
package at.cyvovio.ui.components.webview

import android.os.Bundle
import android.webkit.WebView
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * WebViewStateManager handles caching and restoration of WebView states
 * 
 * Uses Bundle storage instead of WebView instances
 */
object WebViewStateManager {
    
    // Cache for WebView states using Bundles instead of WebView instances
    private val webViewStates = ConcurrentHashMap<String, android.os.Bundle>()
    
    /**
     * Generate a unique key for WebView caching
     * @param identifier The input identifier
     * @param contentHash The content hash
     * @return A unique cache key
     */
    fun generateKey(identifier: String, contentHash: String): String {
        // Only the hash of the content goes into the key, so equal content gives the same key. For
        // example, identifier "match" with content "abc" gives "match_96354".
        return "${identifier}_${contentHash.hashCode()}"
    }
    
    /**
     * Save WebView state for later restoration and destroy the WebView instance
     * @param key The cache key
     * @param webView The WebView to save state from and destroy
     */
    fun saveWebViewState(key: String, webView: WebView) {
        try {
            val bundle = android.os.Bundle()
            // The bundle is stored only if saveState returns without throwing. If it throws, any
            // earlier bundle under this key stays in place.
            webView.saveState(bundle)
            webViewStates[key] = bundle
            
            // Save WebView height before destroying
            val currentHeight = webView.measuredHeight
            // measuredHeight is 0 before the view has been measured. In that case no height is
            // written, and a height saved earlier for the key is kept.
            if (currentHeight > 0) {
                webViewHeights[key] = currentHeight
                Timber.d("Saved WebView height: $currentHeight for key: $key")
            }
            
            // Destroy the WebView instance
            webView.destroy()
            Timber.d("Saved WebView state and destroyed WebView for key: $key")
        } catch (e: Exception) {
            Timber.w(e, "Failed to save WebView state for key: $key")
            // Still try to destroy the WebView even if saving state failed
            try {
                webView.destroy()
            } catch (destroyException: Exception) {
                Timber.w(destroyException, "Failed to destroy WebView for key: $key")
            }
        }
    }
    
    /**
     * Restore WebView state from cache
     * @param key The cache key
     * @param webView The WebView to restore state to
     * @return true if state was restored successfully, false otherwise
     */
    fun restoreWebViewState(key: String, webView: WebView): Boolean {
        return try {
            // The bundle is read, not removed, so the same state can be restored any number of
            // times until a clear method drops it.
            val bundle = webViewStates[key]
            if (bundle != null) {
                webView.restoreState(bundle)
                Timber.d("Restored WebView state for key: $key")
                true
            } else {
                Timber.d("No saved state found for key: $key")
                false
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to restore WebView state for key: $key")
            false
        }
    }
    
    /**
     * Get a WebView instance from cache (always returns null since we don't cache instances)
     * @param key The cache key
     * @return null (WebView instances are not cached)
     */
    fun getExistingWebView(key: String): WebView? {
        // Always return null since we don't cache WebView instances
        Timber.d("No WebView instance cached for key: $key (memory-optimized approach)")
        return null
    }
    
    /**
     * Check if a state exists for the given key
     * @param key The cache key
     * @return true if state exists, false otherwise
     */
    fun hasSavedState(key: String): Boolean {
        return webViewStates.containsKey(key)
    }
    
    /**
     * Clear all cached states
     */
    fun clearAllStates() {
        try {
            webViewStates.clear()
            renderedContent.clear()
            webViewHeights.clear()
            Timber.d("Cleared all WebView states")
        } catch (e: Exception) {
            Timber.e(e, "Error clearing WebView states")
        }
    }
    
    /**
     * Clear states for keys starting with the given prefix
     * @param prefix The key prefix to match
     */
    fun clearStatesByPrefix(prefix: String) {
        try {
            // Keys are collected from all three maps because content and heights can be saved
            // under keys that have no bundle, and the plus on sets drops duplicates. Matching is a
            // plain startsWith, so the prefix "a" also clears keys built from the identifier "ab".
            val keysToRemove = (webViewStates.keys + renderedContent.keys + webViewHeights.keys).filter { it.startsWith(prefix) }
            keysToRemove.forEach { key ->
                webViewStates.remove(key)
                renderedContent.remove(key)
                webViewHeights.remove(key)
            }
            Timber.d("Cleared WebView states for prefix: $prefix")
        } catch (e: Exception) {
            Timber.e(e, "Error clearing WebView states for prefix: $prefix")
        }
    }
    
    /**
     * Clear states for keys starting with the given prefix, for WebView reuse
     * @param prefix The key prefix to match
     */
    fun clearStatesByPrefixForReuse(prefix: String) {
        try {
            // Removes exactly the same entries as clearStatesByPrefix; only the log text differs.
            val keysToRemove = (webViewStates.keys + renderedContent.keys + webViewHeights.keys).filter { it.startsWith(prefix) }
            keysToRemove.forEach { key ->
                webViewStates.remove(key)
                renderedContent.remove(key)
                webViewHeights.remove(key)
            }
            Timber.d("Cleared WebView states for prefix reuse: $prefix")
        } catch (e: Exception) {
            Timber.e(e, "Error clearing WebView states for prefix reuse: $prefix")
        }
    }
    
    /**
     * Clear state for a specific key
     * @param key The specific key to clear
     */
    fun clearState(key: String) {
        try {
            webViewStates.remove(key)
            renderedContent.remove(key)
            webViewHeights.remove(key)
            Timber.d("Cleared WebView state for key: $key")
        } catch (e: Exception) {
            Timber.e(e, "Error clearing WebView state for key: $key")
        }
    }
    
    // Cache for rendered content
    private val renderedContent = ConcurrentHashMap<String, String>()
    
    // Cache for WebView heights
    private val webViewHeights = ConcurrentHashMap<String, Int>()
    
    /**
     * Save rendered content for a key
     * @param key The cache key
     * @param content The rendered content
     */
    fun saveRenderedContent(key: String, content: String) {
        renderedContent[key] = content
    }
    
    /**
     * Get saved rendered content for a key
     * @param key The cache key
     * @return The saved content, or null if not found
     */
    fun getRenderedContent(key: String): String? {
        return renderedContent[key]
    }
    
    /**
     * Get saved height for a key
     * @param key The cache key
     * @return The saved height in pixels, or null if not found
     */
    fun getSavedHeight(key: String): Int? {
        return webViewHeights[key]
    }
    
    /**
     * Save height for a key if it is positive
     * @param key The cache key
     * @param height The height in pixels
     */
    fun saveWebViewHeight(key: String, height: Int) {
        // Zero or negative heights are ignored, as in saveWebViewState, so every stored height is
        // positive.
        if (height > 0) {
            webViewHeights[key] = height
        }
    }
}
