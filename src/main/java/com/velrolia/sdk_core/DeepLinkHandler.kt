/*
 * Checks and opens ad target URLs through ACTION_VIEW intents flagged to start in a new task.
 * isValidURL runs canOpenUrl, which accepts well-formed http(s) URLs and otherwise asks the
 * package manager for a matching activity. handleURL starts the intent unless no activity resolves
 * for a non-web scheme. A null context is logged once at construction; after that, resolution
 * yields null and no activity is started.
 */
package com.velrolia.sdk_core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.velrolia.sdk_core.api.services.event_handler.TargetURLHandler
import java.net.MalformedURLException
import java.net.URL

class DeepLinkHandler(private val context: Context?) : TargetURLHandler {
    init {
        if (context == null) Log.e(
            "TargetURLHandlerImpl",
            "Trigger ad click will not work because context is null"
        )
    }
    /**
     * Checks whether the URL is a well-formed web URL or a deep link that an installed app can open.
     */
    private fun canOpenUrl(URLToOpen: String): Boolean {
        val deeplinkURLString = URLToOpen.replaceFirst("nodisplay-", "")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkURLString))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val pm = context?.packageManager
        val mInfo = pm?.resolveActivity(intent, 0)

        if(URLToOpen.startsWith("http://") || URLToOpen.startsWith("https://")) {
            try {
                URL(URLToOpen)
                return true
            } catch (e: MalformedURLException) {
                Log.e(
                    "TargetURLHandlerImpl",
                    "$URLToOpen + ${e.localizedMessage}"
                )
                return false
            }
        }

        if (mInfo == null) {
            Log.e(
                "isOpenInAppPossible",
                "shouldOverrideUrlLoading: mInfo is null, there are no apps that can open such deeplink. $URLToOpen"
            )
        }
        return mInfo != null
    }

    override fun handleURL(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val pm = context?.packageManager
            val mInfo = pm?.resolveActivity(intent, 0)

            // A missing activity only stops non-HTTP(S) URIs; HTTP(S) URIs are started anyway.
            if (mInfo == null && !uri.scheme.orEmpty().startsWith("http")) {
                Log.e(
                    "handleUrlRequest",
                    "shouldOverrideUrlLoading: mInfo is null, there are no apps that can open such deeplink. Deeplink - $url"
                )
            } else {
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("handleUrlRequest", "shouldOverrideUrlLoading: ${e.message}", e)
        }
    }

    override fun isValidURL(url: String): Boolean {
        return try {
            // Any exception, such as one from URI parsing or the package manager, counts as not
            // valid.
            canOpenUrl(url)
        } catch (e: Exception) {
            false
        }
    }

}
