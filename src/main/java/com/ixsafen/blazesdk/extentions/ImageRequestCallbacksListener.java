/*
 * Adapts Coil's ImageRequest.Listener to four Kotlin function values, so callers can supply
 * handlers for the request lifecycle as lambdas. Each listener method forwards straight to its
 * matching function.
 */
package com.ixsafen.blazesdk.extentions;

import androidx.annotation.NonNull;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageRequestCallbacksListener implements ImageRequest.Listener {

  @NonNull public final Function2<? super ImageRequest, ? super SuccessResult, Unit> onSuccess;
  @NonNull public final Function1<? super ErrorResult, Unit> onError;
  @NonNull public final Function1<? super ImageRequest, Unit> onStart;
  @NonNull public final Function1<? super ImageRequest, Unit> onCancel;

  /**
   * Parameters come in start, cancel, error, success order, unlike the field declarations, so
   * positional callers must follow this order.
   */
  public ImageRequestCallbacksListener(
      @NonNull Function1<? super ImageRequest, Unit> onStart,
      @NonNull Function1<? super ImageRequest, Unit> onCancel,
      @NonNull Function1<? super ErrorResult, Unit> onError,
      @NonNull Function2<? super ImageRequest, ? super SuccessResult, Unit> onSuccess) {
    this.onStart = onStart;
    this.onCancel = onCancel;
    this.onError = onError;
    this.onSuccess = onSuccess;
  }

  @Override
  public void onCancel(ImageRequest request) {
    onCancel.invoke(request);
  }

  @Override
  public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
    // Only the error result reaches the handler; the request argument is not passed on.
    onError.invoke(result);
  }

  @Override
  public void onStart(ImageRequest request) {
    onStart.invoke(request);
  }

  @Override
  public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
    // Unlike the error path, the success handler receives both the request and the result.
    onSuccess.invoke(request, result);
  }
}
