/*
 * Maps each AppSettings emission to its push token string and passes it to the wrapped collector.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class ReportedPushTokenCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        // An unset pushToken wrapper becomes null, so absence stays distinct from any stored
        // value.
        collector.emit(if (value.hasPushToken()) value.pushToken.value else null)
    }
}
