package com.velrolia.sdk_core;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Bridges a WebView script callback to a coroutine continuation.
 */
public final class EvaluateJavascriptCallback implements ValueCallback<String> {

    public final CancellableContinuationImpl continuation;

    public EvaluateJavascriptCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(String s) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        Result.Companion companion = Result.Companion;
        // The received value is ignored; the continuation always resumes with Unit, only
        // signalling completion.
        cancellableContinuationImpl.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
