/*
 * Carries the data for creating an error report: four required strings for the app version, app
 * build, OS version and error, plus four optional strings.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills any of the last four names left out of the input with null.
 */
@JsonClass(generateAdapter = true)
data class ErrorReportCreateDto(
    @Json(name = "appVersion") val appVersion: kotlin.String,
    @Json(name = "appBuild") val appBuild: kotlin.String,
    @Json(name = "osVersion") val osVersion: kotlin.String,
    @Json(name = "error") val error: kotlin.String,
    @Json(name = "userId") val userId: kotlin.String? = null,
    @Json(name = "device") val device: kotlin.String? = null,
    @Json(name = "deviceId") val deviceId: kotlin.String? = null,
    @Json(name = "requestUrl") val requestUrl: kotlin.String? = null

)
