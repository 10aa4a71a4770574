package com.ixsafen.blazesdk.user_management.annotations

/** The call needs the user's bearer token; a 401 refreshes the token and retries once. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AuthNeeded
