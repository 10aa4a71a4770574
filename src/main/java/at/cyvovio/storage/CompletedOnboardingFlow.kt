/*
 * Turns a settings flow into a flag flow; nothing runs until collect wraps the downstream
 * collector and starts collecting the upstream.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompletedOnboardingFlow(
    private val upstream: Flow<AppSettings>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompletedOnboardingCollector(collector))
    }
}
