/*
 * Serves as a coroutine exception handler: each exception it receives goes to the SDK-wide catcher
 * from BlazeSDK.INSTANCE with a null second argument, and the context is not read.
 */
package com.ixsafen.blazesdk.initialization;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalThrowableCatcherHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public GlobalThrowableCatcherHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
