/*
 * Exposes the subscription id as a flow by wrapping each downstream collector, so every upstream
 * settings emission yields exactly one id.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CleverPushSubscriptionIdFlow(
    private val upstream: Flow<AppSettings>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CleverPushSubscriptionIdCollector(collector))
    }
}
