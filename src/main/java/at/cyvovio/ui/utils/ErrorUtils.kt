/*
 * Decides whether a failed HTTP call was rejected for a missing username by parsing the error body
 * as JSON into an ErrorResponse and comparing its type.
 */
package at.cyvovio.ui.utils

import at.cyvovio.business.model.data.ErrorResponse
import at.cyvovio.business.model.data.ErrorResponseType
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import timber.log.Timber

object ErrorUtils {

    fun isNoUsernameError(error: Throwable): Boolean {
        try {
            if (error is HttpException) {
                val errorMessageString = error.response()?.errorBody()?.string()
                if (!errorMessageString.isNullOrEmpty()) {
                    val adapter = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                    val errorMessage = adapter.fromJson(errorMessageString)
                    return errorMessage?.type == ErrorResponseType.NO_USERNAME
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while parsing error response")
        }
        return false
    }
}
