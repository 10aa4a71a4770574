/*
 * Maps caught throwables onto ErrorType cases, keeping the original throwable.
 */
package at.cyvovio.extensions

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

/**
 * The first matching branch wins. SocketTimeoutException, UnknownHostException and Moshi's
 * JsonEncodingException all extend IOException, so they must come before the IOException branch or
 * they would become Network. JsonDataException is not an IOException.
 */
fun Throwable.toErrorType(): ErrorType = when (this) {
    is TimeoutException, is TimeoutCancellationException, is SocketTimeoutException -> ErrorType.Timeout(this)
    is UnknownHostException -> ErrorType.UnknownHost(this)
    is JsonEncodingException -> ErrorType.JsonEncodingError(this)
    is IOException -> ErrorType.Network(this)
    is JsonDataException -> ErrorType.JsonDecodingError(this)
    is HttpException -> ErrorType.HttpError(this)
    else -> ErrorType.Unknown(this)
}
