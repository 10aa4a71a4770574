/*
 * Acts as the exception handler in an advertisement's coroutine context. An exception that no
 * coroutine caught is logged with its message and stack trace under the Advertisement tag, and is
 * not rethrown. The key given to the constructor must be CoroutineExceptionHandler's own key for
 * coroutines to find this element as their handler.
 */
package com.velrolia.sdk_core

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs uncaught failures of an advertisement's coroutines instead of crashing the app.
 */
internal class CoroutineErrorHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Advertisement", "Uncaught error: ${exception.message}", exception)
    }
}
