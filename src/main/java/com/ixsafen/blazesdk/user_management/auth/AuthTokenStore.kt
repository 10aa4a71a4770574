/*
 * Persists the SDK's access and refresh tokens, user id and external user id in private
 * SharedPreferences, and makes sure only one token refresh runs at a time. Every value is written
 * as a Gson JSON string and read back through Gson. Failures are passed to
 * BlazeSDK.globalThrowableCatcher instead of being thrown. In refreshTokenAndLock, the caller that
 * wins the refreshInProgress flag runs refreshTokens, which tries a refresh, falls back to
 * initUserManagement, and saves the new tokens through storeUserTokens. Other callers block on
 * refreshEvents until that owner finishes, then read the stored access token.
 */
package com.ixsafen.blazesdk.user_management.auth

import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import com.ixsafen.blazesdk.utils.managers.AppContextHolder
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import retrofit2.Response

internal object AuthTokenStore {

    /**
     * Set by the refreshTokenAndLock caller that wins compareAndSet and cleared by that same
     * caller before it emits on refreshEvents. Any caller that finds it true waits instead of
     * refreshing.
     */
    internal val refreshInProgress = AtomicBoolean(false)
    /**
     * Signals waiting callers that a refresh has ended. With no replay, a waiter that subscribes
     * after the emit misses it, so waiters also check refreshInProgress on subscription. The
     * unbounded extra buffer means tryEmit does not drop the signal for slow collectors.
     */
    internal val refreshEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)

    fun saveTokens(accessToken: String?, refreshToken: String?) {
        runCatching {
            // Production and non-production keep separate preference files, and every reader and
            // writer here picks the file the same way, so tokens saved in one environment are not
            // read in the other.
            val prodAccessTokenSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val accessTokenSharedPreference = "shared_preferences_access_token"
            // With no context held, the ?. chain makes this a silent no-op. apply() updates the
            // in-memory preferences at once and writes to disk in the background. A null token is
            // stored as the JSON text null, which reads back as null.
            AppContextHolder.context?.getSharedPreferences(prodAccessTokenSharedPreference, Context.MODE_PRIVATE)?.edit()
                ?.putString(accessTokenSharedPreference, Gson().toJson(accessToken) ?: "")?.apply()
        }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }

        // A separate runCatching means a failure saving the access token does not stop the refresh
        // token from being saved.
        runCatching {
            val prodRefreshedTokenSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val refreshedTokenSharedPreference = "shared_preferences_refreshed_token"
            AppContextHolder.context?.getSharedPreferences(prodRefreshedTokenSharedPreference, Context.MODE_PRIVATE)?.edit()
                ?.putString(refreshedTokenSharedPreference, Gson().toJson(refreshToken) ?: "")?.apply()
        }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    fun saveExternalUserId(externalUserId: String?) {
        // A non-null id is stored as JSON. Null removes the key, so getExternalUserId then reads
        // the default empty string.
        externalUserId?.let { id ->
            runCatching {
                val prodRefreshedExternalUserSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val externalUserSharedPreference = "shared_preferences_external_user_id"
                AppContextHolder.context?.getSharedPreferences(prodRefreshedExternalUserSharedPreference, Context.MODE_PRIVATE)?.edit()
                    ?.putString(externalUserSharedPreference, Gson().toJson(id) ?: "")
                    ?.apply()
            }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
        } ?: run {
            runCatching {
                val prodRefreshedExternalUserSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val externalUserSharedPreference = "shared_preferences_external_user_id"
                AppContextHolder.context?.getSharedPreferences(prodRefreshedExternalUserSharedPreference, Context.MODE_PRIVATE)?.edit()
                    ?.remove(externalUserSharedPreference)
                    ?.apply()
            }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
        }
    }

    fun saveUserId(userId: String?) {
        // Unlike saveExternalUserId, a null id is written as the JSON text null instead of
        // removing the key.
        runCatching {
            val prodRefreshedUserIdSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val userIdSharedPreference = "shared_preferences_blaze_user_id"
            AppContextHolder.context?.getSharedPreferences(prodRefreshedUserIdSharedPreference, Context.MODE_PRIVATE)?.edit()
                ?.putString(userIdSharedPreference, Gson().toJson(userId) ?: "")?.apply()
        }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
    }


    /**
     * A missing key yields the default empty string, and a missing context yields a null string.
     * Gson turns both into null. Any exception is reported and null is returned. The three readers
     * below follow the same steps with their own keys.
     */
    fun getAccessToken(): String? = runCatching {
        val prodAccessTokenSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val accessTokenSharedPreference = "shared_preferences_access_token"
        val prefs = AppContextHolder.context?.getSharedPreferences(prodAccessTokenSharedPreference, Context.MODE_PRIVATE)
        val string = prefs?.getString(accessTokenSharedPreference, "")
        Gson().fromJson(string, String::class.java)
    }.getOrElse {
        BlazeSDK.globalThrowableCatcher(it, null)
        null
    }

    fun getExternalUserId(): String? = runCatching {
        val prodRefreshedExternalUserSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val externalUserSharedPreference = "shared_preferences_external_user_id"
        val prefs = AppContextHolder.context?.getSharedPreferences(prodRefreshedExternalUserSharedPreference, Context.MODE_PRIVATE)
        val string = prefs?.getString(externalUserSharedPreference, "")
        Gson().fromJson(string, String::class.java)
    }.getOrElse {
        BlazeSDK.globalThrowableCatcher(it, null)
        null
    }

    fun getRefreshedToken(): String? = runCatching {
        val prodRefreshedTokenSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val refreshedTokenSharedPreference = "shared_preferences_refreshed_token"
        val prefs = AppContextHolder.context?.getSharedPreferences(prodRefreshedTokenSharedPreference, Context.MODE_PRIVATE)
        val string = prefs?.getString(refreshedTokenSharedPreference, "")
        Gson().fromJson(string, String::class.java)
    }.getOrElse {
        BlazeSDK.globalThrowableCatcher(it, null)
        null
    }

    fun getUserId(): String? = runCatching {
        val prodRefreshedUserIdSharedPreference = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val userIdSharedPreference = "shared_preferences_blaze_user_id"
        val prefs = AppContextHolder.context?.getSharedPreferences(prodRefreshedUserIdSharedPreference, Context.MODE_PRIVATE)
        val string = prefs?.getString(userIdSharedPreference, "")
        Gson().fromJson(string, String::class.java)
    }.getOrElse {
        BlazeSDK.globalThrowableCatcher(it, null)
        null
    }

    /**
     * Refreshes the stored tokens, falling back to re-initialising the user when the refresh fails.
     */
    private fun refreshTokens(): Response<*>? = runCatching {
        // This runs after refreshTokenAndLock may have saved a new external user id, so
        // externalUserId here already reflects the caller's value.
        val accessToken = getAccessToken()
        val refreshToken = getRefreshedToken()
        val externalUserId = getExternalUserId()
        val userId = getUserId()

        // A refresh is attempted only when both stored tokens are non-blank. On a first launch
        // both read as null, so control goes straight to initUserManagement.
        if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
            val refreshed = runCatching {
                // runBlocking on Dispatchers.IO blocks the calling thread until the suspend call
                // returns. A thrown exception is reported and becomes null.
                runBlocking(Dispatchers.IO) {
                    refreshToken(
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        idToken = userId.orEmpty(),
                        deviceId = externalUserId.orEmpty()
                    )
                }
            }.onFailure { e -> BlazeSDK.globalThrowableCatcher(e, null) }.getOrNull()

            // The refresh response is used only if storeUserTokens accepts it. An HTTP error or a
            // missing token falls through to re-initialisation. Because runCatching is inline,
            // this return leaves refreshTokens directly.
            if (refreshed != null && storeUserTokens(refreshed) != null) {
                return refreshed
            }
        }


        val reInit = runCatching {
            runBlocking(Dispatchers.IO) {
                // Re-initialises the user from the external user id, or from an empty string when
                // none is stored.
                initUserManagement(
                    externalUserId = externalUserId.orEmpty()
                )
            }
        }.onFailure { e -> BlazeSDK.globalThrowableCatcher(e, null) }.getOrNull()

        // The re-init response is returned whether or not its tokens could be stored. The caller
        // then reads whatever access token is currently stored.
        if (reInit != null) {
            if (storeUserTokens(reInit) != null) {
                return reInit
            }
            return reInit
        }

        null
    }.onFailure { e ->
        BlazeSDK.globalThrowableCatcher(e, null)
    }.getOrElse {
        null
    }

    /**
     * Returns Unit only for a successful response whose body has non-blank access and refresh
     * tokens, and null otherwise. If the body is some other type, the cast throws, and runCatching
     * reports it and yields null. The user id is saved too, even when it is null.
     */
    fun storeUserTokens(response: Response<*>): Unit? = runCatching {
        if (response.isSuccessful) {
            val cast = response.body() as UserManagementResponse?
            if (cast != null && !cast.accessToken.isNullOrBlank() && !cast.refreshToken.isNullOrBlank()) {
                cast.apply {
                    saveTokens(accessToken = cast.accessToken, refreshToken = cast.refreshToken)
                    saveUserId(userId = cast.userId)
                }
                return@runCatching Unit
            }
        }
        null
    }.onFailure { e ->
        BlazeSDK.globalThrowableCatcher(e, null)
    }.getOrNull()

    /**
     * The default externalUserId is read at call time, so by default it equals the stored id and
     * nothing is re-saved.
     */
    fun refreshTokenAndLock(
        externalUserId: String? = getExternalUserId(),
        forceRefresh: Boolean = false
    ): Pair<String?, Response<*>?> {
        return runCatching {
            var realBodyResponse: Response<*>? = null
            val oldExternalUserId = getExternalUserId()

            // compareAndSet lets exactly one caller own the refresh.
            if (refreshInProgress.compareAndSet(false, true)) {
                // Saving a changed id first makes refreshTokens read and send the new one. equals
                // on String? treats two nulls as equal.
                if (!oldExternalUserId.equals(externalUserId)) {
                    saveExternalUserId(externalUserId)
                }
                realBodyResponse = refreshTokens()
                // A null result means both the refresh and re-initialisation failed. The flag is
                // still cleared and the event emitted so waiters are released.
                if (realBodyResponse != null) {
                    refreshInProgress.set(false)
                    refreshEvents.tryEmit(Unit)
                    return Pair(getAccessToken(), realBodyResponse)
                } else {
                    refreshInProgress.set(false)
                    refreshEvents.tryEmit(Unit)
                    return Pair(null, null)
                }
            } else {
                // This blocks the caller until the refresh owner emits its next event, or returns
                // at once if no refresh is still in progress once this collector has subscribed.
                runBlocking {
                    // The emit inside onSubscription reaches only this collector. It covers an
                    // owner that finished between the failed compareAndSet and the subscription.
                    refreshEvents.onSubscription {
                        if (!refreshInProgress.get()) emit(Unit)
                    }.first()
                }
                // A forced waiter retries once with forceRefresh false, so it may become the owner
                // and run its own refresh. The false flag stops any further recursion.
                if (forceRefresh) {
                    return refreshTokenAndLock(
                        externalUserId = externalUserId,
                        forceRefresh = false
                    )
                }

                // Waiters never receive the owner's response, because realBodyResponse is still
                // null here. Only the stored access token, if any, is passed back.
                val accessToken = getAccessToken()
                if (accessToken != null) {
                    return Pair(accessToken, realBodyResponse)
                }

                return Pair(null, realBodyResponse)
            }
        }.onFailure { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }.getOrElse {
            // Any exception escaping the steps above gives the caller two nulls.
            Pair(null, null)
        }
    }
}
