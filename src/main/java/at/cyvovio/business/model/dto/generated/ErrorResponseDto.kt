/*
 * Models a server error body with a required status and an optional code and message, and turns it
 * into UI text. displayTitle and displayMessage look the code up in the texts extension, which
 * pairs each listed code with a title and a text string resource. Codes outside that table produce
 * null there. createOrNull turns raw bodies into this type with ErrorResponseDtoJsonAdapter and
 * maps any failure to null.
 */
package at.cyvovio.business.model.dto.generated

import at.cyvovio.R
import at.cyvovio.ui.utils.UiText
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonClass

/**
 * Both display getters are recomputed on every read. Example: code null and message "Timeout" give
 * displayTitle null and displayMessage DynamicString("Timeout"); a listed code gives both values
 * from string resources, and the message is ignored.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponseDto(
  @Json(name = "status")
  val status: Int,
  @Json(name = "code")
  val code: ErrorCodeDto? = null,
  @Json(name = "message")
  val message: String? = null,
) {
  /** The app's title for the error code, or null for a code it has no text for. */
  val displayTitle: UiText?
    get() = code?.texts?.first?.let { UiText.StringResource(it) }

  /** The app's text for the error code, else the server's message. */
  val displayMessage: UiText?
    get() = code?.texts?.second?.let { UiText.StringResource(it) } ?: message?.let { UiText.DynamicString(it) }

  /**
   * Null or blank input returns null without parsing. Each call builds a new Moshi and adapter,
   * and runCatching turns any exception, such as malformed JSON or a missing status, into null.
   */
  companion object {
    /** Parses an error body; null when it is empty or not this JSON. */
    fun createOrNull(json: String?): ErrorResponseDto? =
      if (json.isNullOrBlank()) null
      else runCatching { ErrorResponseDtoJsonAdapter(Moshi.Builder().build()).fromJson(json) }.getOrNull()
  }
}

/** Title and text string of each error code the app explains. */
private val ErrorCodeDto.texts: Pair<Int, Int>?
  get() = when (this) {
    // ValidationFailed and its three size variants share one title and differ only in their text.
    ErrorCodeDto.ValidationFailed -> R.string.error_validation_failed_title to R.string.error_validation_failed_text
    ErrorCodeDto.ValidationFailedSize -> R.string.error_validation_failed_title to R.string.error_validation_failed_size_text
    ErrorCodeDto.ValidationFailedSizePassword -> R.string.error_validation_failed_title to R.string.error_validation_failed_size_password_text
    ErrorCodeDto.ValidationFailedSizeEmail -> R.string.error_validation_failed_title to R.string.error_validation_failed_size_email_text
    ErrorCodeDto.UploadSizeTooLarge -> R.string.error_upload_size_too_large_title to R.string.error_upload_size_too_large_text
    ErrorCodeDto.UserAlreadyExists -> R.string.error_user_already_exists_title to R.string.error_user_already_exists_text
    ErrorCodeDto.ErrorSendingEmail -> R.string.error_sending_email_title to R.string.error_sending_email_text
    ErrorCodeDto.WrongPassword -> R.string.error_wrong_password_title to R.string.error_wrong_password_text
    ErrorCodeDto.WrongUsername -> R.string.error_wrong_username_title to R.string.error_wrong_username_text
    ErrorCodeDto.BadCredentials -> R.string.error_bad_credentials_title to R.string.error_bad_credentials_text
    ErrorCodeDto.SocialSignInMissingData -> R.string.error_social_sign_in_missing_data_title to R.string.error_social_sign_in_missing_data_text
    ErrorCodeDto.MaxAttemptsExceeded -> R.string.error_max_attempts_exceeded_title to R.string.error_max_attempts_exceeded_text
    ErrorCodeDto.RateLimitExceeded -> R.string.error_rate_limit_exceeded_title to R.string.error_rate_limit_exceeded_text
    ErrorCodeDto.InvalidClientId -> R.string.error_invalid_client_id_title to R.string.error_invalid_client_id_text
    ErrorCodeDto.InvalidGrant -> R.string.error_invalid_grant_title to R.string.error_invalid_grant_text
    ErrorCodeDto.UserNotEnabled -> R.string.error_user_not_enabled_title to R.string.error_user_not_enabled_text
    ErrorCodeDto.UserDoesNotExist -> R.string.error_user_does_not_exist_title to R.string.error_user_does_not_exist_text
    ErrorCodeDto.EntryAlreadyExists -> R.string.error_entry_already_exists_title to R.string.error_entry_already_exists_text
    ErrorCodeDto.JsonMappingFailed -> R.string.error_json_mapping_failed_title to R.string.error_json_mapping_failed_text
    ErrorCodeDto.Expired -> R.string.error_expired_title to R.string.error_expired_text
    ErrorCodeDto.ErrorUpdatingData -> R.string.error_error_updating_data_title to R.string.error_error_updating_data_text
    ErrorCodeDto.InvalidData -> R.string.error_invalid_data_title to R.string.error_invalid_data_text
    ErrorCodeDto.InternalServerError -> R.string.error_internal_server_error_title to R.string.error_internal_server_error_text
    ErrorCodeDto.AccessDenied -> R.string.error_access_denied_title to R.string.error_access_denied_text
    ErrorCodeDto.Unauthorized -> R.string.error_unauthorized_title to R.string.error_unauthorized_text
    ErrorCodeDto.NotFound -> R.string.error_not_found_title to R.string.error_not_found_text
    ErrorCodeDto.BadRequest -> R.string.error_bad_request_title to R.string.error_bad_request_text
    ErrorCodeDto.RevenueCatError -> R.string.error_revenue_cat_error_title to R.string.error_revenue_cat_error_text
    ErrorCodeDto.ErrorEncodingVideo -> R.string.error_error_encoding_video_title to R.string.error_error_encoding_video_text
    ErrorCodeDto.ErrorCreatingCloudFrontCookie -> R.string.error_error_creating_cloudfront_cookie_title to R.string.error_error_creating_cloudfront_cookie_text
    ErrorCodeDto.MissingAPIKey -> R.string.error_missing_api_key_title to R.string.error_missing_api_key_text
    ErrorCodeDto.APIKeyUnknown -> R.string.error_api_key_unknown_title to R.string.error_api_key_unknown_text
    ErrorCodeDto.BadMediaType -> R.string.error_bad_media_type_title to R.string.error_bad_media_type_text
    // The else branch below covers any ErrorCodeDto not listed, returning null so that
    // displayTitle is null and displayMessage falls back to message.
    ErrorCodeDto.SortNotAllowed -> R.string.error_sort_not_allowed_title to R.string.error_sort_not_allowed_text
    else -> null
  }
