/*
 * Forwards the stored email for each settings value, substituting null when the email field is
 * unset.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class EmailCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        collector.emit(if (value.hasEmail()) value.email else null)
    }
}
