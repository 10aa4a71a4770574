/*
 * Acts as a coroutine exception handler that forwards each exception it receives to the catcher
 * function held by BlazeSDK.INSTANCE, passing null as the second argument and ignoring the
 * coroutine context.
 */
package com.ixsafen.blazesdk.initialization;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalThrowableCatcherFallbackHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The caller supplies the key, which becomes this element's key in a coroutine context.
     */
    public GlobalThrowableCatcherFallbackHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
