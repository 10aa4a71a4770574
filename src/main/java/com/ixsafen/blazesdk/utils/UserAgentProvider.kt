/*
 * Builds a user-agent string from the host app's label and version name plus a fixed SDK tag, and
 * caches it in a private field. Until it is built, getUserAgent returns the placeholder, and
 * building is retried on each call while BlazeSDK.application is null.
 */
package com.ixsafen.blazesdk.utils

import android.content.pm.PackageManager
import android.net.Uri
import com.ixsafen.blazesdk.extentions.PackageInfoHelper
import com.ixsafen.blazesdk.shared.BlazeSDK

internal object UserAgentProvider {

    private var userAgent = "BlazeSDK-DefaultUserAgent"

    internal fun getUserAgent(): String {
        // The placeholder value doubles as the not-yet-built marker.
        if (userAgent == "BlazeSDK-DefaultUserAgent") {
            BlazeSDK.application?.let { context ->

                val applicationNameRaw = try {
                    context.applicationInfo.let { applicationInfo ->
                        if (applicationInfo.labelRes == 0) {
                            applicationInfo.nonLocalizedLabel.toString()
                        } else {
                            context.getString(applicationInfo.labelRes)
                        }
                    }
                } catch (_: Exception) {
                    "Unknown"
                }
                // Percent-encodes the label so spaces and reserved characters like ':' cannot
                // break the format, e.g. "My App" becomes "My%20App".
                val applicationName = Uri.encode(applicationNameRaw)

                val appBuild = try {
                    val packageManager: PackageManager = context.packageManager
                    val packageName: String = context.packageName
                    val appVersionName = PackageInfoHelper.getPackageInfo(packageManager, packageName, 0)?.versionName
                    appVersionName ?: "Unknown"
                } catch (_: Exception) {
                    "Unknown"
                }
                // For example "Android My%20App:2.3 BlazeSDK:1.6.0"; either part falls back to
                // "Unknown".
                var newUserAgent = "Android $applicationName:$appBuild BlazeSDK:1.6.0"

                userAgent = newUserAgent
            }
        }
        return userAgent
    }
}
