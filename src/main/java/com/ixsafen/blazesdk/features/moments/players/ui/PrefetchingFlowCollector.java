/*
 * Stateless singleton collector that hands each emitted player item to the shared prefetch cache
 * manager as a one-element list. It then returns Unit at once, so emit never suspends.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;


import com.ixsafen.blazesdk.players.models.PlayerItemModel;
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PrefetchingFlowCollector implements FlowCollector {

    public static final PrefetchingFlowCollector INSTANCE = new PrefetchingFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emitted value that is not a PlayerItemModel fails this cast.
        PlayerItemModel playerItem = (PlayerItemModel) value;
        PrefetchCacheManager.INSTANCE.prefetchVideos(CollectionsKt.listOf(playerItem));
        return Unit.INSTANCE;
    }
}
