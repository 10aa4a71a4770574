/*
 * Declares the contract for persisted app settings: auth token, user id, email, activity
 * timestamp, onboarding and popup flags, device id, cookie consent data and push identifiers. Most
 * values come as a plain getter, a Flow for observing changes, and a suspending setter.
 */
package at.cyvovio.storage

import at.cyvovio.business.model.data.Token

import kotlinx.coroutines.flow.Flow

import org.json.JSONException

interface AppPreferences {

    fun getToken(): Token?

    suspend fun setToken(token: Token?)

    /**
     * Unlike setToken, this setter is not suspending, so it can be called outside a coroutine.
     */
    fun setTokenInMemory(token: Token?)

    fun getTokenAsFlow(): Flow<Token?>

    val userIdAsFlow: Flow<String?>

    fun getUserId(): String?

    suspend fun setUserId(userId: String?)

    /**
     * The getter is declared to throw InterruptedException, so callers on a thread that can be
     * interrupted must handle it. Prefer getEmailAsFlow from coroutines.
     */
    @Throws(InterruptedException::class)
    fun getEmail(): String?

    fun getEmailAsFlow(): Flow<String?>

    suspend fun setEmail(email: String?)

    /**
     * The nullable Boolean allows three outcomes: true, false or null.
     */
    fun getIdTokenExpired(): Boolean?

    fun getLastDailyActiveTimestampAsFlow(): Flow<Double>

    /**
     * Non-nullable, so implementations must return a Double even when no timestamp has been
     * stored.
     */
    fun getLastDailyActiveTimestamp(): Double

    suspend fun setLastDailyActiveTimestamp(timestamp: Double)

    val completedOnboardingFlow: Flow<Boolean>

    val completedOnboarding: Boolean

    suspend fun setCompletedOnboarding(value: Boolean)

    fun getShowAppStartPopupFlow(): Flow<Boolean>

    val showAppStartPopup: Boolean

    suspend fun setShowAppStartPopup(show: Boolean)

    /**
     * Unlike the other getters, this one suspends, so callers need a coroutine.
     */
    suspend fun getDeviceId(): String?

    suspend fun setDeviceId(deviceId: String?)

    fun getCookieSettings(): String?

    fun getCookieSettingsAsFlow(): Flow<String?>

    fun getTCFString(): String?

    fun getACString(): String?

    @Throws(JSONException::class)
    fun setCookieSettingsAndConsentData(cookieSetting: String)

    /**
     * Not suspending, unlike clear, so it can be called from ordinary code.
     */
    fun clearCookieSettings()

    /**
     * Like getEmail, this getter may throw InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun getReportedPushToken(): String?

    fun getReportedPushTokenAsFlow(): Flow<String?>

    suspend fun setReportedPushToken(token: String)

    fun getCleverPushSubscriptionId(): String?

    fun getCleverPushSubscriptionIdAsFlow(): Flow<String?>

    suspend fun setCleverPushSubscriptionId(subscriptionId: String?)

    suspend fun clear()
}
