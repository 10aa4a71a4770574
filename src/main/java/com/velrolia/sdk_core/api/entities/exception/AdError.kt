/*
 * Names every way an ad call can fail as one sealed hierarchy, so a when over AdError must handle
 * each case. Fixed failures are data objects. Failures that need context carry it as fields and
 * build their description from it.
 */
package com.velrolia.sdk_core.api.entities.exception

/**
 * The reasons an ad call fails; description is the text logged with the error.
 */
sealed class AdError(val description: String) {
    data object Configuration : AdError("AdService is not configured")
    data object AdIsNotLoaded : AdError("Ad is not loaded")
    data object AdLoadingInProgress : AdError("Ad loading is in progress")
    data object BannerNotFound : AdError("No banner matches the targeting criteria")
    data object InvalidContentType : AdError("Invalid content type")
    data object TimedOut : AdError("Request timed out")
    data object MalformedURL : AdError("Malformed URL")
    data class UnknownRenderer(val rendererType: String) : AdError("No renderer registered for $rendererType")
    /**
     * The learning tag may be null and does not appear in the description.
     */
    data class MismatchPlacementType(
        val rendererType: String,
        val contentUnitId: String,
        val learningTag: Map<String, String>?
    ) : AdError("Placement type of $rendererType ($contentUnitId) does not match the request")
    data class RedirectProcessing(val url: String) : AdError("Redirect processing failed: $url")
    data class InvalidTargetURL(val url: String) : AdError("Invalid target URL: $url")
    /**
     * Decoding and network errors keep the whole exception but show only its message; a null
     * message prints as the word null.
     */
    data class Decoding(val exception: Exception) : AdError("Decoding failed: ${exception.message}")
    /**
     * Host connection issues and the cache errors use their message as the description unchanged;
     * the cache path and URL stay in fields only.
     */
    data class HostConnectionIssue(val message: String) : AdError(message)
    data class UnspecifiedNetworkError(val exception: Exception) : AdError("Network error: ${exception.message}")
    data class ClientIssue(val statusCode: Int) : AdError("Client error $statusCode")
    data class ServerIssue(val statusCode: Int) : AdError("Server error $statusCode")
    data class UnknownStatusCode(val statusCode: Int) : AdError("Unknown status code $statusCode")
    data class CacheWriteAction(val cachePath: String, val message: String) : AdError(message)
    data class CacheFindAction(val cachePath: String, val url: String, val message: String) : AdError(message)
    data class CacheRemoveAction(val cachePath: String, val message: String) : AdError(message)
    /**
     * The sizes are unsigned. For example, a size of 120 over a maximum of 100 reads "Cache size
     * 120 exceeds 100".
     */
    data class CacheOverflow(val size: ULong, val maxSize: ULong) : AdError("Cache size $size exceeds $maxSize")
}
