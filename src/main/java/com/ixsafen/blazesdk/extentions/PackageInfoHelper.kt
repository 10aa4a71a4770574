package com.ixsafen.blazesdk.extentions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** Package manager look-ups in the form of each Android version. */
internal object PackageInfoHelper {
    @Suppress("DEPRECATION")
    fun getPackageInfoCompat(packageManager: PackageManager, packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            packageManager.getPackageInfo(packageName, flags)
        }

    /** The package's info, or null when it cannot be read. */
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo? =
        runCatching { getPackageInfoCompat(packageManager, packageName, flags) }.getOrNull()
}

internal fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo? =
    PackageInfoHelper.getPackageInfo(this, packageName, 0)

internal fun Context.getApplicationInfoCompat(): ApplicationInfo? =
    PackageInfoHelper.getPackageInfo(packageManager, packageName, 0)?.applicationInfo
