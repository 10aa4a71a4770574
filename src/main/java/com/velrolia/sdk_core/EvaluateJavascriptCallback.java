/*
 * Bridges a WebView JavaScript result callback to a suspended coroutine. When the value arrives,
 * the result string is ignored and the stored continuation resumes with Unit.
 */
package com.velrolia.sdk_core;

import android.webkit.ValueCallback;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class EvaluateJavascriptCallback implements ValueCallback<String> {

    public final CancellableContinuation continuation;

    public EvaluateJavascriptCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(String s) {
        CancellableContinuation cancellableContinuationImpl = this.continuation;
        cancellableContinuationImpl.resumeWith(Unit.INSTANCE);
    }
}
