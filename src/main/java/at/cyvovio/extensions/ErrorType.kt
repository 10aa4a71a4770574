/*
 * Turns a caught Throwable into a user-facing error with a localized title, text and optional icon
 * drawable, read in Compose through stringResource. Each subclass fixes its own string pair; only
 * Unknown, UnknownHost and the two JSON cases carry an icon. HttpError alone inspects the
 * response: it parses the error body into ErrorResponseDto and prefers the server's display title
 * and message, falling back to generic strings.
 */
package at.cyvovio.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.business.model.dto.generated.ErrorResponseDto
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * icon is a drawable resource id; null means no icon is set.
 */
sealed class ErrorType(open val error: Throwable, val icon: Int? = null) {

    @Composable
    abstract fun title(): String

    @Composable
    abstract fun text(): String

    class Unknown(error: Throwable) : ErrorType(error, R.drawable.ic_error) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_unknown_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_unknown_text)
        }
    }

    /**
     * No icon is passed, so icon stays null for network failures.
     */
    class Network(error: IOException) : ErrorType(error) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_network_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_network_text)
        }
    }

    class UnknownHost(error: UnknownHostException) : ErrorType(error, R.drawable.ic_cloud_off) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_unknown_host_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_unknown_host_text)
        }
    }

    class Timeout(error: Throwable) : ErrorType(error) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_timeout_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_timeout_text)
        }
    }

    /**
     * error is overridden as HttpException, so the response code and body are reachable without a
     * cast.
     */
    class HttpError(override val error: HttpException) : ErrorType(error) {

        /**
         * Read eagerly when the object is created, so errorResponse is parsed once rather than on
         * every recomposition.
         */
        private val errorBody: String? = error.response()
                ?.errorBody()
                ?.string()

        val errorResponse: ErrorResponseDto? = ErrorResponseDto.createOrNull(errorBody)

        /**
         * Computed from the HTTP status on each access; only 502 and 503 count.
         */
        private val isServiceUnavailableError
            get() = error.code().let { code -> code == 502 || code == 503 }

        @Composable
        override fun title(): String {
            // An empty or missing server title falls through; for example, a 503 with a blank
            // displayTitle shows the service-unavailable title, and a 404 shows the generic HTTP
            // title.
            return errorResponse?.displayTitle?.asString().takeUnless { it.isNullOrEmpty() }
                    ?: if (isServiceUnavailableError) {
                        stringResource(id = R.string.error_service_unavailable_title)
                    } else {
                        stringResource(id = R.string.error_http_title)
                    }
        }

        @Composable
        override fun text(): String {
            // Same fallback order as title, using displayMessage.
            return errorResponse?.displayMessage?.asString().takeUnless { it.isNullOrEmpty() }
                    ?: if (isServiceUnavailableError) {
                        stringResource(id = R.string.error_service_unavailable_text)
                    } else {
                        stringResource(id = R.string.error_http_text)
                    }
        }
    }

    class JsonEncodingError(error: Throwable) : ErrorType(error, R.drawable.ic_aid) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_json_encoding_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_json_encoding_text)
        }
    }

    class JsonDecodingError(error: Throwable) : ErrorType(error, R.drawable.ic_aid) {

        @Composable
        override fun title(): String {
            return stringResource(id = R.string.error_json_decoding_title)
        }

        @Composable
        override fun text(): String {
            return stringResource(id = R.string.error_json_decoding_text)
        }
    }
}
