/*
 * Wraps an upstream Flow. Collecting this flow collects the upstream through a
 * GdprConsentCollector, which is built from the downstream collector and the stored
 * GdprPreferences.
 */
package com.velrolia.sdk_core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {

    public final Flow upstream;

    public final GdprPreferences transform;

    public MappingFlow(Flow upstream, GdprPreferences transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = upstream.collect(new GdprConsentCollector(
            collector,
            transform
        ), continuation);
        // If the upstream collection suspends, the suspension marker is passed up. Otherwise
        // collection has finished and Unit is returned.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
