package com.velrolia.sdk_core

import android.content.Context

/**
 * Reads text content from files stored in the application's assets directory.
 *
 * @property context [Context] used to access the assets directory.
 */
internal class AssetReader(
    private val context: Context
) : AdListener {
    /**
     * Opens and reads the full content of an asset file as a UTF-8 string.
     * The stream is closed automatically after the content has been read.
     *
     * @param fileName Relative path of the asset within the assets directory
     */
    fun readAsset(fileName: String): String {
        // Throws IOException if the asset does not exist; the caller has to handle that.
        val input = context.assets.open(fileName)

        // use closes the reader and the underlying asset stream even if reading throws.
        return input.bufferedReader().use {
            it.readText()
        }
    }
}
