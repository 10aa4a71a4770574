/*
 * Coroutine exception handler that hands each uncaught throwable it receives to the SDK's global
 * throwable catcher.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BlazeSdkExceptionHandler extends AbstractCoroutineContextElement
    implements CoroutineExceptionHandler {

  /**
   * The key identifies this element in a coroutine context; passing CoroutineExceptionHandler.Key
   * lets coroutines find it as their exception handler.
   */
  public BlazeSdkExceptionHandler(CoroutineExceptionHandler.Key key) {
    super(key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable throwable) {
    // The coroutine context is ignored, and null goes as the catcher's second argument.
    BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
  }
}
