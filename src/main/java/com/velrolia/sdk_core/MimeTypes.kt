/*
 * Infers an image MIME type from the extension at the end of a URL's path. It returns null for an
 * empty URL, a path without a dot, or any unlisted extension.
 */
package com.velrolia.sdk_core

import java.util.Locale

internal object MimeTypes {

    /**
     * The query is cut first, then trailing slashes, then the text after the last dot is
     * lowercased. For example, "a/B.PNG/?x=1" becomes "a/B.PNG/", then "a/B.PNG", then "png".
     */
    @Suppress("CyclomaticComplexMethod")
    fun getMimeTypeFromUrl(url: String) = if (url.isEmpty()) null else
        when (val extension = url.substringBefore('?').trimEnd('/').substringAfterLast('.', "").lowercase(Locale.getDefault())) {
            "png" -> "image/png"
            "jpg" -> "image/jpeg"
            "jpeg" -> "image/jpeg"
            "bmp" -> "image/bmp"
            "gif" -> "image/gif"
            "ico" -> "image/vnd.microsoft.icon"
            "tif" -> "image/tiff"
            "tiff" -> "image/tiff"
            "webp" -> "image/webp"
            else -> {
                null
            }
        }
}
