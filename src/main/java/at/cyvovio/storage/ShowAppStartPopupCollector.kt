/*
 * Maps each AppSettings emission to the show-app-start-popup flag for the wrapped collector.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class ShowAppStartPopupCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        // An unset field emits false, so downstream cannot tell it from an explicit false.
        collector.emit(if (value.hasShowAppStartPopup()) value.showAppStartPopup else false)
    }
}
