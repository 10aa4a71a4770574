package com.velrolia.sdk_core.api.entities.exception

sealed class AdResult<T> {
    data class Success<T>(
        val result: T
    ) : AdResult<T>()

    data class Error<T>(
        val error: AdError
    ) : AdResult<T>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Error

    /**
     * Exactly one callback runs; onError defaults to ignoring the error.
     */
    fun get(onSuccess: (T) -> Unit, onError: (AdError) -> Unit = {}) = when (this) {
        is Success -> onSuccess(result)
        is Error -> onError(error)
    }

    fun adErrorOrNull(): AdError? = when (this) {
        is Success -> null
        is Error -> error
    }

    /**
     * Returns null for Error, so a Success holding null cannot be told apart this way.
     */
    fun getOrNull(): T? = when (this) {
        is Success -> result
        is Error -> null
    }
}
