/*
 * Reads the "code" string from a Retrofit JSON error body.
 */
package at.cyvovio.extensions

import org.json.JSONObject
import retrofit2.Response

private const val errorCodeKey = "code"

/**
 * Null when the body is missing, not JSON, or lacks the key.
 */
val Response<Unit>.apiError: String?
  get() = try {
    errorBody()?.string()?.let { JSONObject(it).getString(errorCodeKey) }
  } catch (_: Throwable) {
    null
  }
