/*
 * Runs at process start through the androidx.startup Initializer contract to hand the Application
 * to the SDK, record package, version and device type for analytics, and attach activity and
 * process lifecycle observers. The steps sit in one try, so an exception is passed to the SDK's
 * global catcher instead of crashing app startup, but it also skips every step after the one that
 * failed.
 */
package com.ixsafen.blazesdk.initialization

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.ixsafen.blazesdk.analytics.AnalyticsIdProvider
import com.ixsafen.blazesdk.analytics.enums.DeviceType
import com.ixsafen.blazesdk.extentions.getPackageInfoCompat
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.managers.AppContextHolder

class BlazeApplicationContentProviderInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        try {
            // Nothing is done when the application context is not an Application.
            val application = context.applicationContext as? Application ?: return

            BlazeSDK.setApplication(application)

            // Wrapped on its own so a failure here, including non-Exception throwables, still lets
            // the analytics and observer setup continue.
            try {
                AppContextHolder.setApplication(application)
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }

            val packageManager = application.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(application.packageName)

            // A null package info, application info or version name leaves the existing
            // AnalyticsIdProvider value untouched.
            packageInfo?.let {
                it.applicationInfo?.let { applicationInfo ->
                    AnalyticsIdProvider.packageId = applicationInfo.packageName
                }
                it.versionName?.let { versionName ->
                    AnalyticsIdProvider.versionName = versionName
                }
            }

            val deviceType = if (application.isTablet()) DeviceType.TABLET else DeviceType.PHONE
            AnalyticsIdProvider.deviceType = deviceType.value

            application.registerActivityLifecycleCallbacks(TextHelper)

            // Process-wide foreground and background changes now reach AppLifecycleObserver, whose
            // resume work waits on InitGate.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)

        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * No dependencies, so androidx.startup runs this initializer without first initializing any
     * other.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
