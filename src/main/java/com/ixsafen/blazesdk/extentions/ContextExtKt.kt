package com.ixsafen.blazesdk.extentions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle

/** Screens of 600 dp and more count as tablets. */
internal fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

internal fun Context.isPortrait(): Boolean =
    resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

internal fun Context.isDarkModeEnabled(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** The media volume, 0 when the sound is off. */
internal fun Context.getMediaVolume(): Int =
    (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0

internal fun Context.getVolume(): Int = getMediaVolume()

internal fun Context.getRingerMode(): Int =
    (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL

@Suppress("DEPRECATION")
internal fun Context.triggerHapticFeedback() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
}


internal fun Context.promptNoInternetConnection() {
    Toast.makeText(this, R.string.blaze_no_internet_connection, Toast.LENGTH_SHORT).show()
}

/** 0 (granted) when the SDK may read the network state. */
internal fun Context.hasPermission(): Int =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)

internal fun Context.isOnline(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** 0 on Wi-Fi or ethernet, 1 on mobile data, -1 offline. */
internal fun getNetworkType(context: Context): Int {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return -1
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 0
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
        else -> -1
    }
}

/** Device checks of the players. */
internal object DeviceExtensions {
    fun shouldAllowRotation(context: Context): Boolean = context.isTablet()

    fun isOnline(context: Context): Boolean = context.isOnline()
}

/** Opens [url] in whatever app handles it (the host app for its own deep links). */
internal fun Context.openLinkAction(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        if (this@openLinkAction !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
}

/** Opens a web page in the browser. */
internal fun Context.openWebLink(url: String) = openLinkAction(url)

/** Opens a call-to-action's web page in the browser. */
internal fun Context.openCtaWebLink(url: String) = openWebLink(url)

/** Light or dark system bar icons, the opposite of the theme. */
internal fun Activity.applySystemBarsTheme(isDarkMode: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = !isDarkMode
        isAppearanceLightNavigationBars = !isDarkMode
    }
}

/** Hides the status and navigation bars and lets the content take the whole window, or undoes it. */
internal fun Activity.setFullscreen(isFullscreen: Boolean) =
    FullscreenController(this, BlazeVideosPlayerStyle.base()).setSystemBarsVisible(!isFullscreen)
