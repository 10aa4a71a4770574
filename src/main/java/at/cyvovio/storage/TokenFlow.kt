/*
 * Exposes a Flow of AppSettings as a Flow of the stored Token, null when absent.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import at.cyvovio.business.model.data.Token
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(
    private val flow: Flow<AppSettings>
) : Flow<Token?> {

    override suspend fun collect(collector: FlowCollector<Token?>) {
        // Each collect starts a fresh upstream collection through TokenCollector.
        flow.collect(TokenCollector(collector))
    }
}
