/*
 * Disabled only when a loaded config says false; with no config loaded it counts as enabled.
 */
package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder

/** Whether the SDK may work: the server can switch it off for an app. */
internal object SdkStateManager {
    fun isSdkDisabled(): Boolean = AppConfigHolder.appConfigs?.isSdkEnabled == false
}
