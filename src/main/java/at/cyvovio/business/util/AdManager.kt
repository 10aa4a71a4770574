/*
 * Configures the ad SDK at most once successfully and keeps its GDPR consent in step with the TCF
 * string from TruendoManager. configure() sets up AdService under a Mutex, pushes the current
 * consent, and only then sets the observable isConfigured flow to true. updateConsent() can also
 * be called on its own after consent changes.
 */
package at.cyvovio.business.util

import android.content.Context
import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.entities.request.AdRequestGlobalParameters
import com.velrolia.sdk_core.api.entities.request.GDPR
import com.velrolia.sdk_core.api.entities.request.TrackingGlobalParameters
import com.velrolia.sdk_presentation_compose.api.configure
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class AdManager @Inject constructor(
    private val truendoManager: TruendoManager,
    @ApplicationContext private val context: Context
) {

    private val _isConfigured = MutableStateFlow(false)
    fun isConfigured(): StateFlow<Boolean> = _isConfigured.asStateFlow()

    private val configurationMutex = Mutex()

    suspend fun configure() {
        configurationMutex.withLock {
            // Checked inside the lock, so a caller that waited on the mutex sees true and returns
            // without configuring again.
            if (_isConfigured.value) {
                Timber.tag(LOG_TAG).d("Adition SDK already configured, skipping initialization")
                return
            }

            try {
                AdService.getInstance().configure(networkId = "2027", context = context)

                // updateConsent catches its own errors, so the flag is still set to true when
                // applying consent fails.
                updateConsent()
                _isConfigured.value = true
                Timber.tag(LOG_TAG).d("Adition SDK initialized successfully")
            } catch (error: Throwable) {
                // The flag stays false on failure, so a later configure() call tries again.
                Timber.tag(LOG_TAG).e(error, "Error while initializing Adition SDK")
            }
        }
    }

    fun updateConsent() {
        try {
            // A null or empty TCF string leaves the SDK parameters unchanged, and the same GDPR
            // value is applied to both ad requests and tracking.
            truendoManager.retrieveTCFString()?.takeIf { it.isNotEmpty() }?.let {
                AdService.getInstance().setAdRequestGlobalParameter(
                    AdRequestGlobalParameters::gdpr, GDPR(
                        it, true
                    )
                )
                AdService.getInstance().setTrackingGlobalParameter(
                    TrackingGlobalParameters::gdpr, GDPR(
                        it, true
                    )
                )
            }
        } catch (error: Throwable) {
            Timber.tag(LOG_TAG).e(error, "Error while trying to update ad consent")
        }
    }

    companion object {
        private const val LOG_TAG: String = "AditionSDK"
    }
}
