package at.cyvovio.business.util

import retrofit2.HttpException
import retrofit2.Response

/** Throw [HttpException] if [this] is not a successful response. */
fun <T> Response<T>.throwIfNotSuccessful() {
    // Non-2xx codes throw with the response attached, and the body is not read.
    if (!isSuccessful) {
        throw HttpException(this)
    }
}
