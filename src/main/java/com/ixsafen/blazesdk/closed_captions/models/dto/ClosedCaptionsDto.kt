/*
 * Gson reads one language with its list of files; every field may be null, including a file's URL
 * and size.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto

import com.google.gson.annotations.SerializedName

/** Captions of an item as the server sends them. */
internal data class ClosedCaptionsDto(
    @SerializedName("language") val language: String? = null,
    @SerializedName("files") val files: List<ClosedCaptionsFileDto>? = null,
)

internal data class ClosedCaptionsFileDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("fileSize") val fileSize: Float? = null,
)
