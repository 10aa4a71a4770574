/*
 * Flow that, when collected, collects its upstream through a StoryIdFilterCollector. That
 * collector wraps the caller's collector and the view model, so each upstream value passes through
 * it before reaching the caller.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final StoriesWidgetViewModel mapper;
    public final Flow upstream;

    public MappingFlow(Flow upstream, StoriesWidgetViewModel mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        // Each collect call creates a fresh wrapping collector, so separate collections share no
        // collector state.
        Object collect = this.upstream.collect(new StoryIdFilterCollector(collector, this.mapper), $completion);
        // Returns the suspension marker so the caller suspends; otherwise Unit signals that
        // collection finished.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
