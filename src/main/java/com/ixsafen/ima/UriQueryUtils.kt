package com.ixsafen.ima

import android.net.Uri

internal object UriQueryUtils {
    /**
     * Appends [key] with [newValue] when absent; when present, replaces its value only if [override] is set.
     */
    @JvmStatic
    fun appendOrReplaceQueryParam(
        builder: Uri.Builder,
        key: String,
        newValue: String,
        override: Boolean
    ) {
        // Snapshot of the query before any change, used both to test for the key and to rebuild
        // it.
        val current = builder.build()
        if (current.getQueryParameter(key) != null) {
            if (override) {
                // Replacement clears and re-appends every name in its original order; repeated
                // values of a name collapse to the first.
                builder.clearQuery()
                current.queryParameterNames.forEach { name ->
                    val value = if (name == key) newValue else current.getQueryParameter(name)
                    builder.appendQueryParameter(name, value)
                }
            }
        } else {
            // Absent keys are appended at the end regardless of override.
            builder.appendQueryParameter(key, newValue)
        }
    }
}
