/*
 * Wraps a settings flow so collectors receive only the email, one value per upstream emission,
 * nulls included.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailFlow(
    private val upstream: Flow<AppSettings>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(EmailCollector(collector))
    }
}
