/*
 * Exposes a Flow of AppSettings as a Flow of the reported push token, null when unset.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportedPushTokenFlow(
    private val flow: Flow<AppSettings>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a fresh upstream collection mapped through
        // ReportedPushTokenCollector.
        flow.collect(ReportedPushTokenCollector(collector))
    }
}
