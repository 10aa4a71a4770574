/*
 * Reduces each settings value to the onboarding flag, emitting false when the field was never set,
 * so downstream never sees a missing value.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class CompletedOnboardingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        collector.emit(if (value.hasCompletedOnboarding()) value.completedOnboarding else false)
    }
}
