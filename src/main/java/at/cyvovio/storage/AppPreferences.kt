package at.cyvovio.storage

import at.cyvovio.business.model.data.Token

import kotlinx.coroutines.flow.Flow

import org.json.JSONException

interface AppPreferences {

    val token: Token

    suspend fun setToken(token: Token)

    fun setTokenInMemory(token: Token)

    val tokenAsFlow: Flow<Token>

    val userIdAsFlow: Flow<String>

    val userId: String

    suspend fun setUserId(userId: String)

    /**
     * The getter is declared to throw InterruptedException, so callers on a thread that can be
     * interrupted must handle it. Prefer emailAsFlow from coroutines.
     */
    @get:Throws(InterruptedException::class)
    val email: String

    val emailAsFlow: Flow<String>

    suspend fun setEmail(email: String)

    /**
     * Nullable, so callers must handle a third state besides expired and not expired.
     */
    val idTokenExpired: Boolean?

    val lastDailyActiveTimestampAsFlow: Flow<Double>

    val lastDailyActiveTimestamp: Double

    suspend fun setLastDailyActiveTimestamp(timestamp: Double)

    val completedOnboardingFlow: Flow<Boolean>

    val completedOnboarding: Boolean

    suspend fun setCompletedOnboarding(value: Boolean)

    val showAppStartPopupFlow: Flow<Boolean>

    val showAppStartPopup: Boolean

    suspend fun setShowAppStartPopup(show: Boolean)

    suspend fun getDeviceId(): String

    suspend fun setDeviceId(deviceId: String)

    val cookieSettings: String?

    val cookieSettingsAsFlow: Flow<String?>

    fun getTCFString(): String?

    fun getACString(): String

    /**
     * Declared to throw JSONException, so the argument is parsed as JSON and malformed input fails
     * here.
     */
    @Throws(JSONException::class)
    fun setCookieSettingsAndConsentData(cookieSetting: String)

    fun clearCookieSettings()

    /**
     * Like email, this getter may throw InterruptedException.
     */
    @get:Throws(InterruptedException::class)
    val reportedPushToken: String

    val reportedPushTokenAsFlow: Flow<String>

    suspend fun setReportedPushToken(token: String)

    val cleverPushSubscriptionId: String

    val cleverPushSubscriptionIdAsFlow: Flow<String>

    suspend fun setCleverPushSubscriptionId(subscriptionId: String)

    /**
     * Suspends, so callers must be in a coroutine.
     */
    suspend fun clear()
}
