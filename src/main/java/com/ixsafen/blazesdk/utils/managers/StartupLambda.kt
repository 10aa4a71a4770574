/*
 * Runs InitGate initialization, then GeoConfigRepository prepare and load, in that order. A
 * throwable from any step skips the remaining steps and goes to the global catcher.
 */
package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.initialization.InitGate
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class StartupLambda {
    suspend operator fun invoke() {
        try {
            InitGate.initialize()
            GeoConfigRepository.prepare()
            GeoConfigRepository.load()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
