/*
 * Exposes a Flow of AppSettings as a Flow of the user ID, null when unset.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlow(
    private val flow: Flow<AppSettings>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a fresh upstream collection through UserIdCollector.
        flow.collect(UserIdCollector(collector))
    }
}
