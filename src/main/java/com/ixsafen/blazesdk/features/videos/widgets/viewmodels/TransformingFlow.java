/*
 * Wraps a source flow so that each collection routes its values through an IdFilterCollector built
 * from the downstream collector and the mapper. Nothing runs until collect is called.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    public final Flow source;
    public final WidgetFlowMapper mapper;

    public TransformingFlow(Flow source, WidgetFlowMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new IdFilterCollector(collector, this.mapper), continuation);
        // The suspension marker is passed back so the caller suspends; otherwise the source has
        // finished and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
