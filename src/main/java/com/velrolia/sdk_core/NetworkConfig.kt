package com.velrolia.sdk_core

import android.content.Context

/**
 * context may be null; callers must handle its absence.
 */
internal class NetworkConfig(
    internal val networkId : String,
    val context : Context?
) {
}
