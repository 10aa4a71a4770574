/*
 * Forwards each AppSettings emission's user ID to the wrapped collector.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class UserIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        // An unset userId field emits null rather than the field's default.
        collector.emit(if (value.hasUserId()) value.userId else null)
    }
}
