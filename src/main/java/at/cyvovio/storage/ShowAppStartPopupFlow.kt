/*
 * Exposes a Flow of AppSettings as a Flow of the app-start-popup flag.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowAppStartPopupFlow(
    private val flow: Flow<AppSettings>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh upstream collection through ShowAppStartPopupCollector.
        flow.collect(ShowAppStartPopupCollector(collector))
    }
}
