package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder

/**
 * Init-time task wrapper around [AppConfigHolder.fetch].
 */
internal object AppConfigFetchTask {
    /**
     * Returns whatever AppConfigHolder.fetch returns; no result handling is added here.
     */
    suspend operator fun invoke() = AppConfigHolder.fetch()
}
