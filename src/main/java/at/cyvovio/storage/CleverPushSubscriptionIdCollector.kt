/*
 * Maps each settings value to its stored push subscription id, passing null downstream when the
 * field is unset instead of a default.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class CleverPushSubscriptionIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        collector.emit(if (value.hasCleverPushSubscriptionId()) value.cleverPushSubscriptionId else null)
    }
}
