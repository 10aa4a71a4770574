/*
 * Loads the CSS text from StyleApi once and keeps it in styleCss. A Mutex serializes callers, so
 * concurrent first calls cause a single fetch and later calls read the cached text.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.rest.StyleApi
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StyleRepositoryImpl @Inject constructor(
    internal val styleApi: StyleApi,
    private val appConnectivity: AppConnectivity
) : StyleRepository {
    internal var styleCss: String = ""
    private val lock = Mutex()

    override suspend fun getStyleCss(): String {
        lock.withLock {
            // A blank cache means nothing usable has been stored yet, so a blank response is
            // fetched again on the next call.
            if (styleCss.isBlank()) {
                // The lock stays held while waiting for connectivity, so other callers queue
                // behind this fetch.
                return appConnectivity.resumeWhenConnected {
                    styleApi.getStyleCss().string().also { styleCss = it }
                }
            }
            return styleCss
        }
    }
}
