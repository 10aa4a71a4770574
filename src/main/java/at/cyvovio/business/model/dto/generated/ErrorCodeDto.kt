/*
 * Lists error codes as an enum in which each constant's name, string value and JSON name are the
 * same text, and converts between constants and strings. toString returns that value, and encode
 * relies on it through string interpolation. decode maps input back to a constant either by
 * identity or by a case-insensitive text match, and returns null when nothing matches.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ErrorCodeDto(val value: kotlin.String) {
    @Json(name = "ValidationFailed") ValidationFailed("ValidationFailed"),
    @Json(name = "ValidationFailedSize") ValidationFailedSize("ValidationFailedSize"),
    @Json(name = "ValidationFailedSizePassword") ValidationFailedSizePassword("ValidationFailedSizePassword"),
    @Json(name = "ValidationFailedSizeEmail") ValidationFailedSizeEmail("ValidationFailedSizeEmail"),
    @Json(name = "UploadSizeTooLarge") UploadSizeTooLarge("UploadSizeTooLarge"),
    @Json(name = "UserAlreadyExists") UserAlreadyExists("UserAlreadyExists"),
    @Json(name = "ErrorSendingEmail") ErrorSendingEmail("ErrorSendingEmail"),
    @Json(name = "WrongPassword") WrongPassword("WrongPassword"),
    @Json(name = "WrongUsername") WrongUsername("WrongUsername"),
    @Json(name = "BadCredentials") BadCredentials("BadCredentials"),
    @Json(name = "SocialSignInMissingData") SocialSignInMissingData("SocialSignInMissingData"),
    @Json(name = "MaxAttemptsExceeded") MaxAttemptsExceeded("MaxAttemptsExceeded"),
    @Json(name = "RateLimitExceeded") RateLimitExceeded("RateLimitExceeded"),
    @Json(name = "InvalidClientId") InvalidClientId("InvalidClientId"),
    @Json(name = "InvalidGrant") InvalidGrant("InvalidGrant"),
    @Json(name = "UserNotEnabled") UserNotEnabled("UserNotEnabled"),
    @Json(name = "UserDoesNotExist") UserDoesNotExist("UserDoesNotExist"),
    @Json(name = "EntryAlreadyExists") EntryAlreadyExists("EntryAlreadyExists"),
    @Json(name = "JsonMappingFailed") JsonMappingFailed("JsonMappingFailed"),
    @Json(name = "Expired") Expired("Expired"),
    @Json(name = "ErrorUpdatingData") ErrorUpdatingData("ErrorUpdatingData"),
    @Json(name = "InvalidData") InvalidData("InvalidData"),
    @Json(name = "InternalServerError") InternalServerError("InternalServerError"),
    @Json(name = "AccessDenied") AccessDenied("AccessDenied"),
    @Json(name = "Unauthorized") Unauthorized("Unauthorized"),
    @Json(name = "NotFound") NotFound("NotFound"),
    @Json(name = "BadRequest") BadRequest("BadRequest"),
    @Json(name = "RevenueCatError") RevenueCatError("RevenueCatError"),
    @Json(name = "ErrorEncodingVideo") ErrorEncodingVideo("ErrorEncodingVideo"),
    @Json(name = "ErrorCreatingCloudFrontCookie") ErrorCreatingCloudFrontCookie("ErrorCreatingCloudFrontCookie"),
    @Json(name = "MissingAPIKey") MissingAPIKey("MissingAPIKey"),
    @Json(name = "APIKeyUnknown") APIKeyUnknown("APIKeyUnknown"),
    @Json(name = "BadMediaType") BadMediaType("BadMediaType"),
    @Json(name = "SortNotAllowed") SortNotAllowed("SortNotAllowed"),
    @Json(name = "S3ObjectBodyNotFound") S3ObjectBodyNotFound("S3ObjectBodyNotFound"),
    @Json(name = "S3ObjectStreamingNotSupported") S3ObjectStreamingNotSupported("S3ObjectStreamingNotSupported"),
    @Json(name = "MissingServletRequestPart") MissingServletRequestPart("MissingServletRequestPart");

    /**
    * Override [toString()] to return [value] instead of the enum variable name.
    */
    override fun toString(): String = value

    /**
     * encode returns null for anything that is not an ErrorCodeDto, including a string that names
     * a code.
     */
    companion object {
        /**
        * Converts the enum to a string value.
        */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ErrorCodeDto) "$data" else null

        /**
        * Converts a string value to the expected enum.
        */
        fun decode(data: kotlin.Any?): ErrorCodeDto? = data?.let {
          // Both sides are lowercased with the invariant locale, so decode("notfound") and
          // decode("NOTFOUND") both return NotFound. Input of any other type is compared through
          // its toString text.
          val normalizedEnumValue = "$data".lowercase()
          // The check it == value lets an ErrorCodeDto passed in return itself. The scan goes
          // through the 37 constants in declaration order and returns the first match, or null if
          // none matches.
          values().firstOrNull { value ->
            it == value || normalizedEnumValue == "$value".lowercase()
          }
        }
    }
}
