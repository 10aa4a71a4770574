/*
 * Converts each AppSettings emission into a Token via toToken, or null when no token response is
 * stored, and forwards it.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import at.cyvovio.business.model.data.Token
import at.cyvovio.business.model.mapper.toToken
import kotlinx.coroutines.flow.FlowCollector

class TokenCollector(
    private val collector: FlowCollector<Token?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        // Presence is checked first, so toToken only runs on a stored response.
        collector.emit(
            if (value.hasTokenResponse()) value.tokenResponse.toToken() else null
        )
    }
}
