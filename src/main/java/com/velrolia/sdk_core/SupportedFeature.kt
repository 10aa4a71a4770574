/*
 * Lists the ad capabilities the SDK can report and decides for each one whether the current
 * Context supports it. Tel requires the CALL_PHONE permission. Calendar requires at least one
 * activity that handles ACTION_INSERT on calendar events. Location requires a location permission
 * plus GPS hardware. Inline video is always reported as supported. ALL holds the four features in
 * the order tel, calendar, inlineVideo, location, and that order is how they appear if the list is
 * passed through whole.
 */
package com.velrolia.sdk_core

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract

internal sealed class SupportedFeature {
    fun isSupported(context: Context): Boolean =
        when (this){
            is CalendarFeature -> context.isCalendarFeatureSupported
            is InlineVideoFeature -> true
            is LocationFeature -> context.isLocationFeatureSupported
            is TelFeature -> context.isTelFeatureSupported
        }

    companion object {
        val ALL = arrayOf<SupportedFeature>(
            TelFeature,
            CalendarFeature,
            InlineVideoFeature,
            LocationFeature,
        )
    }
}

internal data object TelFeature : SupportedFeature()
internal data object CalendarFeature : SupportedFeature()
internal data object InlineVideoFeature : SupportedFeature()
internal data object LocationFeature : SupportedFeature()

private val Context.isCalendarFeatureSupported: Boolean
    get() =
        packageManager.queryIntentActivities(
            Intent().apply {
                action = Intent.ACTION_INSERT
                data = CalendarContract.Events.CONTENT_URI
            },
            0,
        ).isNotEmpty()

private val Context.isLocationFeatureSupported: Boolean
    get() =
        (checkCallingOrSelfPermission(ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                checkCallingOrSelfPermission(ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)

// Feature `inlineVideo` is always supported

private val Context.isTelFeatureSupported: Boolean
    get() = checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
