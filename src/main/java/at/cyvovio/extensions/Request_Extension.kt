package at.cyvovio.extensions

import okhttp3.Request

private const val authHeaderKey = "Authorization"
private const val bearerTokenPrefix = "Bearer"

/**
 * Returns a Request with an `Authorization` header set, containing [idToken] as a Bearer token.
 */
fun Request.withIdToken(idToken: String): Request =
  newBuilder().header(authHeaderKey, "$bearerTokenPrefix $idToken").build()

/**
 * Returns null when there is no header. A value without the "Bearer " prefix is returned
 * unchanged.
 */
val Request.idTokenFromAuthHeader: String?
  get() = header(authHeaderKey)?.removePrefix("$bearerTokenPrefix ")
