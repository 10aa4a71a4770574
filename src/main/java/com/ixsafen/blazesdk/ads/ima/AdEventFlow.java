/*
 * Turns a flow of IMA ad events into a flow of their event types, mapping each item as it arrives.
 * Nothing runs until a collector subscribes, and each collect call collects the upstream again.
 */
package com.ixsafen.blazesdk.ads.ima;

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps the upstream event flow and hands each event's type to the collector.
 */
public final class AdEventFlow implements Flow<BlazeIMAHandlerEventType> {
    public final Flow<BlazeImaAdEvent> upstream;

    public AdEventFlow(Flow<BlazeImaAdEvent> upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector<? super BlazeIMAHandlerEventType> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect((event, cont) -> flowCollector.emit(event.getEventType(), cont), continuation);
        // When the upstream suspends, it returns the suspension marker. The marker must be passed
        // back unchanged so the coroutine can resume later. Otherwise the flow has completed and
        // Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
