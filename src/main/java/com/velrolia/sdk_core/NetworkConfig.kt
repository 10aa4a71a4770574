package com.velrolia.sdk_core

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * context may be null; callers must handle its absence.
 */
internal class NetworkConfig(
    internal val networkId : String,
    val context : Context?
) {
    /**
     * Opens the DSA transparency page of the ad when the response names one.
     */
    fun sendDSADetailsIntentRequest(dsa: DSAResponse) {
        val url = dsa.transparency ?: return
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
