/*
 * Wraps an outcome as either a value or an AdError, with helpers to read, transform and chain it.
 * map and flatMap pass an Error through, rebuilt with the new type parameter. AdService uses them
 * to turn a cache lookup into a cache action.
 */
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

    fun get(successHandler: (T) -> Unit, errorHandler: (AdError) -> Unit = {}) = when (this) {
        is Success -> successHandler(result)
        is Error -> errorHandler(error)
    }

    fun adErrorOrNull(): AdError? = when (this) {
        is Success -> null
        is Error -> error
    }

    fun getOrNull(): T? = when (this) {
        is Success -> result
        is Error -> null
    }

    inline fun <R> map(transform: (T) -> R): AdResult<R> = when (this) {
        is Success -> Success(transform(result))
        is Error -> Error(error)
    }

    /**
     * Unlike map, the transform returns its own AdResult, so a Success can turn into an Error, as
     * with setCacheSize returning trimToSize's result.
     */
    inline fun <R> flatMap(transform: (T) -> AdResult<R>): AdResult<R> = when (this) {
        is Success -> transform(result)
        is Error -> Error(error)
    }

    /**
     * Runs the action only for Error and returns the same instance, so it can sit in a call chain
     * without changing the result.
     */
    inline fun onFailure(action: (AdError) -> Unit): AdResult<T> {
        if (this is Error) action(error)
        return this
    }
}
