package com.ixsafen.blazesdk.ads.ima;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps the upstream event flow and hands each event to the collector through its own adapter.
 */
public final class AdEventFlow implements Flow<BlazeIMAHandlerEventType> {
    public final Flow<BlazeIMAHandlerEventType> upstream;

    public AdEventFlow(Flow<BlazeIMAHandlerEventType> upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector<? super BlazeIMAHandlerEventType> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new c(flowCollector), continuation);
        // Passes the suspension marker straight back so the coroutine machinery can resume it;
        // otherwise the collection has finished.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
