/*
 * Watches the repository's expiryDates flow and runs ExpiryCheckLambda on each emitted map, so
 * this widget is cleared once its expiry passes.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveStoriesLambda(private val viewModel: StoriesWidgetViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        StoriesRepositoryImpl.expiryDates.collectLatest(ExpiryCheckLambda(viewModel))
    }
}
