/*
 * Sends exceptions that escape coroutines to the SDK's shared throwable catcher.
 */
package com.ixsafen.blazesdk.analytics;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler that reports uncaught exceptions to the SDK's global throwable catcher.
 */
public final class GlobalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key given here is the one the element is stored under in a coroutine context.
     */
    public GlobalExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Only the exception is passed on; the coroutine context is dropped and the second
        // argument is null.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
