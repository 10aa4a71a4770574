/*
 * Keeps one country code in the app's shared preferences and uses it to decide geo restrictions.
 * setGeoLocation checks a code against the ISO country list before saveGeoLocation stores it
 * JSON-encoded with Gson. getSavedGeoLocation decodes it back, and checkGeoRestriction compares it
 * with an allowed list. Failures come back as BlazeInternalError values or go to the global
 * throwable catcher instead of being thrown.
 */
package com.ixsafen.blazesdk.utils.managers

import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import com.ixsafen.blazesdk.utils.models.internal_response.SuccessResponse
import com.google.gson.Gson
import java.util.Locale

internal object GeoLocationManager {
    /**
     * Allows by default: a null or empty list, or no saved code, gives success; otherwise success
     * needs an entry equal to the saved code ignoring case, so a saved "us" passes ["US", "GB"].
     */
    fun checkGeoRestriction(countriesCodes: List<String>?): InternalResponse {
        try {
            if (countriesCodes.isNullOrEmpty()) return SuccessResponse(value = true)

            val savedCode = getSavedGeoLocation()

            if (savedCode.isNullOrEmpty()) return SuccessResponse(value = true)

            if (countriesCodes.any { it.equals(getSavedGeoLocation(), true) }) {
                return SuccessResponse(value = true)
            }
            return BlazeInternalError(
                domain = ErrorDomain.GENERAL,
                reason = ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                message = "Geo code is not supported",
            )
        } catch (ex: Exception) {
            // Any exception during the check is reported with the same reason as a rejected code,
            // using its message when present.
            return BlazeInternalError(
                domain = ErrorDomain.GENERAL,
                reason = ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                message = ex.message ?: "Invalid country code",
            )
        }
    }

    fun saveGeoLocation(value: String?) {
        try {
            // Production and UAT use separate preference files, so a code saved in one mode is not
            // seen in the other.
            val sharedPreferencesKey =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            // With no application context held, the safe calls skip the write and no error is
            // raised.
            AppContextHolder.applicationContext?.getSharedPreferences(
                sharedPreferencesKey,
                Context.MODE_PRIVATE,
            )?.edit()?.putString(
                "shared_preferences_geo_location",
                Gson().toJson(value) ?: "",
            )?.apply()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    fun getSavedGeoLocation(): String? {
        var geoLocation: String? = null
        try {
            val sharedPreferencesKey =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            // The stored value is JSON, so it is decoded with Gson rather than returned as stored.
            geoLocation = Gson().fromJson(AppContextHolder.applicationContext?.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
                ?.getString("shared_preferences_geo_location", ""), String::class.java)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
        return geoLocation
    }

    fun setGeoLocation(location: String?): InternalResponse {
        try {
            location?.let {
                // A null location skips this check and is still saved, overwriting any stored
                // code.
                if (!Locale.getISOCountries().any { iso -> iso.equals(location, true) }) {
                    throw IllegalArgumentException("Invalid geo location code -> $location")
                }
            }
            saveGeoLocation(location)
            return SuccessResponse(true)
        } catch (ex: Exception) {
            return BlazeInternalError(
                domain = ErrorDomain.GENERAL,
                reason = ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                message = ex.message ?: "Invalid geo location code",
            )
        }
    }
}
