/*
 * Reads the Truendo consent data stored in AppPreferences and decides whether the consent view
 * should show. isTrackingAllowed decodes the stored cookie-settings JSON and returns its
 * statistics flag, treating missing or undecodable data as not allowed. checkIfUpdateNeeded runs
 * on the IO dispatcher and asks the Truendo library whether the stored setting is outdated.
 * showTruendoViewIfNeeded raises shouldShowTruendoView from that result, and only hideTruendoView
 * lowers it.
 */
package at.cyvovio.business.util

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.TruendoDataContainer
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.storage.AppPreferences
import com.truendo.cmp.isUpdateNeeded
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

@Singleton
class TruendoManager @Inject constructor(
    private val appPreferences: AppPreferences,
    private val appConnectivity: AppConnectivity
) {
    private val _shouldShowTruendoView = MutableStateFlow(false)
    val shouldShowTruendoView: StateFlow<Boolean> = _shouldShowTruendoView.asStateFlow()

    private val json: Json = JsonConfig.json

    fun retrieveTCFString(): String? {
        return appPreferences.getTCFString()
    }

    fun retrieveACString(): String? {
        return appPreferences.getACString()
    }

    fun isTrackingAllowed(): Boolean {
        return try {
            val cookieData = appPreferences.getCookieSettings() ?: return false
            val truendoData = json.decodeFromString<TruendoDataContainer>(cookieData)
            truendoData.truendoCMP.statistics
        } catch (e: Exception) {
            Timber.e(e, "Failed to decode cookie consent data")
            false
        }
    }

    suspend fun checkIfUpdateNeeded(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val setting = appPreferences.getCookieSettings()
                // Null or empty settings count as needing an update, and this returns before any
                // network check.
                if (setting.isNullOrEmpty()) return@withContext true

                // The library check runs inside appConnectivity.resumeWhenConnected, and its
                // boolean becomes the result.
                appConnectivity.resumeWhenConnected {
                    isUpdateNeeded("TRUENDO_SITE_ID_PLACEHOLDER", setting)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error checking if Truendo update is needed")
                // Any failure also answers true, so errors lead to showing the consent view.
                return@withContext true
            }
        }
    }

    suspend fun showTruendoViewIfNeeded() {
        val isUpdateNeeded = checkIfUpdateNeeded()
        // A false result never resets the flag, so a view already shown stays until
        // hideTruendoView is called.
        if (isUpdateNeeded) {
            _shouldShowTruendoView.value = true
        }
    }

    fun hideTruendoView() {
        _shouldShowTruendoView.value = false
    }
}
