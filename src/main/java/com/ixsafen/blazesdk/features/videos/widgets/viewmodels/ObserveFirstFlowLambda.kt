/*
 * Collects the repository's expiration-date maps and runs the expiry check for this widget on each
 * one.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFirstFlowLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished check when a newer map arrives, and this call keeps
        // suspending while the flow is collected.
        VideosRepositoryImpl.expirationDates
            .collectLatest(ExpiredEntriesLambda(viewModel)::invoke)
    }
}
