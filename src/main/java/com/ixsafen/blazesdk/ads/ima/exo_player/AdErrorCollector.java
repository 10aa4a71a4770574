/*
 * Handles each IMA ad error message by logging it through logError with the given scope and then
 * finishing the presenter activity. Any ad error therefore ends the ad screen.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.ixsafen.blazesdk.extentions.ViewExtensionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class AdErrorCollector implements FlowCollector<String> {
    public final CoroutineScope scope;
    public final ImaPresenterActivity activity;

    public AdErrorCollector(CoroutineScope coroutineScope, ImaPresenterActivity imaPresenterActivity) {
        this.scope = coroutineScope;
        this.activity = imaPresenterActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(String message, Continuation<? super Unit> continuation) {
        ViewExtensionsKt.logError(this.scope, "imaHandler adErrorEvent: message = " + message);
        // finish only asks the activity to close. Any message that arrives before the activity is
        // gone calls finish again.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
