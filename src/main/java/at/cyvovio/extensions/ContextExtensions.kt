/*
 * Context helpers that launch system and external screens: they find the hosting Activity, check
 * Play services, open a URI, open the store page, show a chooser that leaves out this app, and
 * open notification settings. Each helper works only on its receiver Context and keeps no shared
 * state.
 */
package at.cyvovio.extensions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

/**
 * Throws IllegalStateException through error when no Activity is found, so callers get either a
 * non-null Activity or a crash.
 */
fun Context.requireActivity(): Activity {
    // Peels ContextWrapper layers through baseContext until an Activity turns up; a Context that
    // is not a wrapper ends the loop with null.
    fun Context.findActivity(): Activity? {
        var currentContext = this
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }
    return findActivity() ?: error("Activity could not be found.")
}

/**
 * True only for SUCCESS; any other status, such as missing or outdated services, gives false.
 */
fun Context.isGooglePlayServicesAvailable() = GoogleApiAvailability.getInstance()
    .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

fun Context.openUri(uri: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // NEW_TASK lets the start succeed from a Context that is not an Activity, such as the
            // application.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    } catch (t: Throwable) {
        // Any failure, for example no app that can handle the URI, is logged and swallowed.
        Timber.e(t, "Error while opening URI: $uri.")
    }
}

fun Context.openAppStore() =
    try {
        // The store page is built from this app's own package name.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (t: Throwable) {
        Timber.e(t, "Error while opening app store.")
    }

fun Context.openLinkExcludingCurrentApp(link: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
        // Lists every activity that can view the link and drops those in this app's package; if
        // none remain, takeIf yields null and nothing opens.
        packageManager
            .queryIntentActivities(this, PackageManager.MATCH_ALL)
            .filterNot { it.activityInfo.packageName == packageName }
            .takeIf { it.isNotEmpty() }
            ?.let { activities ->
                val chooserIntent = Intent.createChooser(this, "Choose an app")
                // Each remaining activity becomes an explicit copy of the view intent, offered as
                // initial chooser targets.
                val extraIntents = activities
                    .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
                    .map { componentName: ComponentName ->
                        Intent(this).setComponent(componentName)
                    }
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    extraIntents.toTypedArray()
                )
                startActivity(chooserIntent)
            }
    }
}

fun Context.openAppNotificationSettings() {
    // There is no try block here, so a failure to start the settings screen reaches the caller.
    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    })
}
