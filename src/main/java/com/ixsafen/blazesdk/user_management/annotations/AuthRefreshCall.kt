package com.ixsafen.blazesdk.user_management.annotations

/** The call creates or refreshes the user's tokens, so it is sent without a token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AuthRefreshCall
