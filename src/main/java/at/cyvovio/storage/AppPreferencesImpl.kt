/*
 * Keeps the app's settings in two stores. Cookie choices and the derived IAB consent strings go to
 * SharedPreferences files. The token, push data, device and user ids, email, flags and timestamp
 * go through the AppSettings DataStore. Setters run `datastore.updateData` with a per-field
 * helper. Getters wrap `datastore.data` in a per-field flow and take its `first()` value, and the
 * non-suspend ones block the caller with `runBlocking`. The token is also cached in a field that
 * `getToken` fills from the DataStore.
 */
package at.cyvovio.storage

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import at.cyvovio.AppSettings
import at.cyvovio.business.model.data.Token
import com.auth0.android.jwt.JWT
import com.truendo.cmp.TruendoDataContainer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException

class AppPreferencesImpl @Inject constructor(
    private val datastore: DataStore<AppSettings>,
    @ApplicationContext private val context: Context
) : AppPreferences {

    /**
     * Putting null counts as removing the key, so later reads return null. `apply` writes to disk
     * asynchronously, but the in-memory value changes at once.
     */
    override fun clearCookieSettings() {
        val securityPrefs = context.getSharedPreferences(COOKIE_PREFERENCE_NAME, MODE_PRIVATE)
        val editor = securityPrefs.edit()
        editor.putString(COOKIE_PREFERENCES_KEY, null)
        editor.apply()
    }

    override fun getCookieSettings(): String? {
        val securityPrefs = context.getSharedPreferences(COOKIE_PREFERENCE_NAME, MODE_PRIVATE)
        return securityPrefs.getString(COOKIE_PREFERENCES_KEY, null)
    }

    /**
     * Each collector gets its own listener on the "security" file. Keys other than the cookie key
     * are ignored.
     */
    override fun getCookieSettingsAsFlow(): Flow<String?> {
        return callbackFlow {
            val securityPrefs = context.getSharedPreferences(COOKIE_PREFERENCE_NAME, MODE_PRIVATE)
            val listener: SharedPreferences.OnSharedPreferenceChangeListener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == COOKIE_PREFERENCES_KEY) {
                        trySend(securityPrefs.getString(COOKIE_PREFERENCES_KEY,null))
                    }
                }
            // The current value is sent before the listener is registered, so a new collector sees
            // the stored value, or null, at once rather than waiting for a change.
            trySend(securityPrefs.getString(COOKIE_PREFERENCES_KEY,null))
            securityPrefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose {
                // The listener is unregistered when the collector cancels, so no callback outlives
                // the flow.
                securityPrefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.distinctUntilChanged()
    }

    @Throws(JSONException::class)
    override fun setCookieSettingsAndConsentData(cookieSetting: String) {
        val securityPrefs = context.getSharedPreferences(COOKIE_PREFERENCE_NAME, MODE_PRIVATE)
        val editor = securityPrefs.edit()
        // The raw cookie string is saved before it is parsed, so if `TruendoDataContainer` throws
        // `JSONException`, the cookie setting stays stored while the IABConsent keys keep their
        // old values.
        editor.putString(COOKIE_PREFERENCES_KEY, cookieSetting)
        editor.apply()

        val tcfString = TruendoDataContainer(cookieSetting)

        val iabConsentDefaults: SharedPreferences =
            context.getSharedPreferences("IABConsent", MODE_PRIVATE)
        // All three IABConsent keys are written by one editor and committed together by one
        // `apply`.
        val editorConsent = iabConsentDefaults.edit()
        editorConsent.putInt(
            "IABTCF_EnableAdvertiserConsentMode",
            1
        )
        editorConsent.putString(
            "IABTCF_TCString",
            tcfString.tcString
        ) // define the correlating IABTCF keys
        editorConsent.putString("IABTCF_AddtlConsent", tcfString.acString)
        editorConsent.apply()
    }

    /**
     * Returns the TC string that `setCookieSettingsAndConsentData` last stored, or null if it
     * never ran.
     */
    override fun getTCFString(): String? {
        val iabConsentDefaults: SharedPreferences =
            context.getSharedPreferences("IABConsent", MODE_PRIVATE)
        return iabConsentDefaults.getString("IABTCF_TCString", null)
    }

    override fun getACString(): String? {
        val iabConsentDefaults: SharedPreferences =
            context.getSharedPreferences("IABConsent", MODE_PRIVATE)
        return iabConsentDefaults.getString("IABTCF_AddtlConsent", null)
    }

    /**
     * In-memory copy of the token. Null means either never loaded or no token stored, and
     * `getToken` then reads the DataStore again.
     */
    private var token: Token? = null

    /**
     * The cache and the stored settings are both reset, so `getToken` cannot return a stale
     * in-memory token after the reset.
     */
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            token = null
            datastore.updateData { clearAppSettings(it) }
        }
    }

    /**
     * Only the cache changes. The DataStore keeps its old token, so after a restart `getToken`
     * returns the persisted value instead.
     */
    override fun setTokenInMemory(token: Token?) {
        this.token = token
    }

    override suspend fun setToken(token: Token?) {
        withContext(Dispatchers.IO) {
            this@AppPreferencesImpl.token = token
            datastore.updateData { withToken(token, it) }
        }
    }

    /**
     * Uses the cache if set. Otherwise it blocks the calling thread until the DataStore yields its
     * first token, then caches it. If that value is null, the cache stays null and the next call
     * reads again.
     */
    override fun getToken(): Token? = token ?: runBlocking {
        return@runBlocking getTokenAsFlow().first()
    }.apply { this@AppPreferencesImpl.token = this }

    override fun getTokenAsFlow(): Flow<Token?> {
        return TokenFlow(datastore.data)
    }

    override suspend fun setReportedPushToken(token: String) {
        withContext(Dispatchers.IO) {
            datastore.updateData { withReportedPushToken(token, it) }
        }
    }

    @Throws(InterruptedException::class)
    override fun getReportedPushToken(): String? = runBlocking {
        return@runBlocking getReportedPushTokenAsFlow().first()
    }

    override fun getReportedPushTokenAsFlow(): Flow<String?> {
        return ReportedPushTokenFlow(datastore.data)
    }

    /**
     * `exp` is in seconds, so milliseconds are divided by 1000. For example, `exp` = 1700 and a
     * clock of 1700400 ms give 1700 <= 1700, which is true, so the token counts as expired. The
     * result is null when there is no token, no idToken, or no `exp` claim.
     */
    override fun getIdTokenExpired(): Boolean? {
        return getToken()?.idToken?.let {
            JWT(it).getClaim("exp").asLong()?.let { exp ->
                exp <= System.currentTimeMillis() / 1000
            }
        }
    }

    override suspend fun setDeviceId(deviceId: String?) {
        withContext(Dispatchers.IO) {
            datastore.updateData { DeviceIdUpdate(deviceId)(it) }
        }
    }

    /**
     * Unlike most getters here, this one suspends instead of blocking with `runBlocking`.
     */
    override suspend fun getDeviceId(): String? {
        return getDeviceIdAsFlow().first()
    }

    private fun getDeviceIdAsFlow(): Flow<String?> {
        return DeviceIdFlow(datastore.data)
    }

    override suspend fun setEmail(email: String?) {
        withContext(Dispatchers.IO) {
            datastore.updateData { withEmail(email, it) }
        }
    }

    @Throws(InterruptedException::class)
    override fun getEmail(): String? = runBlocking {
        return@runBlocking getEmailAsFlow().first()
    }

    override fun getEmailAsFlow(): Flow<String?> {
        return EmailFlow(datastore.data)
    }

    /**
     * There is no `withContext`, so `updateData` is called in whatever context the caller uses.
     */
    override suspend fun setShowAppStartPopup(show: Boolean) {
        datastore.updateData { withShowAppStartPopup(show, it) }
    }

    /**
     * Each read blocks the caller until the DataStore emits. Nothing is cached.
     */
    override val showAppStartPopup: Boolean
        get() = runBlocking { getShowAppStartPopupFlow().first() }

    override fun getShowAppStartPopupFlow(): Flow<Boolean> {
        return ShowAppStartPopupFlow(datastore.data)
    }

    override suspend fun setCompletedOnboarding(value: Boolean) {
        datastore.updateData { CompletedOnboardingUpdate(value)(it) }
    }

    /**
     * Like `showAppStartPopup`, each access blocks and reads the DataStore again.
     */
    override val completedOnboarding: Boolean
        get() = runBlocking { completedOnboardingFlow.first() }

    override val completedOnboardingFlow: Flow<Boolean>
        get() = CompletedOnboardingFlow(datastore.data)

    override suspend fun setCleverPushSubscriptionId(subscriptionId: String?) {
        withContext(Dispatchers.IO) {
            datastore.updateData { CleverPushSubscriptionIdUpdate(subscriptionId)(it) }
        }
    }

    override fun getCleverPushSubscriptionId(): String? = runBlocking {
        return@runBlocking getCleverPushSubscriptionIdAsFlow().first()
    }

    override fun getCleverPushSubscriptionIdAsFlow(): Flow<String?> {
        return CleverPushSubscriptionIdFlow(datastore.data)
    }

    override suspend fun setLastDailyActiveTimestamp(timestamp: Double) {
        withContext(Dispatchers.IO) {
            datastore.updateData { withLastDailyActiveTimestamp(timestamp, it) }
        }
    }

    /**
     * Blocks the caller until the stored timestamp is read.
     */
    override fun getLastDailyActiveTimestamp(): Double = runBlocking {
        return@runBlocking getLastDailyActiveTimestampAsFlow().first()
    }

    override fun getLastDailyActiveTimestampAsFlow(): Flow<Double> {
        return LastDailyActiveTimestampFlow(datastore.data)
    }

    override suspend fun setUserId(userId: String?) {
        withContext(Dispatchers.IO) {
            datastore.updateData { withUserId(userId, it) }
        }
    }

    /**
     * Blocks the caller. A new `UserIdFlow` is built on each access of `userIdAsFlow`.
     */
    override fun getUserId(): String? = runBlocking {
        return@runBlocking userIdAsFlow.first()
    }

    override val userIdAsFlow: Flow<String?>
        get() = UserIdFlow(datastore.data)

    companion object {
        // SharedPreferences file name used by all four cookie methods, separate from the
        // "IABConsent" file.
        private const val COOKIE_PREFERENCE_NAME = "security"
        private const val COOKIE_PREFERENCES_KEY = "cookiePref"
    }
}
