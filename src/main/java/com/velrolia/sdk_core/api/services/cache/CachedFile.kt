/*
 * Cached bytes with their mime type and an optional encoding.
 */
package com.velrolia.sdk_core.api.services.cache

interface CachedFile {
    val data: ByteArray
    val encoding: String?
    val mimeType: String
}
