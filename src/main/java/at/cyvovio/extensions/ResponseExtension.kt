/*
 * Counts an OkHttp response chain and throws HttpException for failed Retrofit responses.
 */
package at.cyvovio.extensions

import okhttp3.Response
import retrofit2.HttpException

/**
 * Includes this response, so one redirect gives 2.
 */
val Response.responseCount: Int
  get() = generateSequence(this) { it.priorResponse }.count()

fun retrofit2.Response<*>.throwIfNotSuccessful() {
  if (!isSuccessful) {
    throw HttpException(this)
  }
}
