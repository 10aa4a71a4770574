/*
 * Flow collector that prefetches videos for each emitted player item, one item per call, and then
 * returns Unit without suspending.
 */
package com.ixsafen.blazesdk.features.stories.players.ui;

import com.ixsafen.blazesdk.players.models.PlayerItemModel;
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayerPrefetchCollector implements FlowCollector {
    /**
     * The class holds no state, so a single shared instance serves every collection.
     */
    public static final PlayerPrefetchCollector INSTANCE = new PlayerPrefetchCollector();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Every emitted value must be a PlayerItemModel; anything else throws ClassCastException
        // here.
        PlayerItemModel playerModel = (PlayerItemModel) value;
        // The item is wrapped in a one-element list to fit the list-based prefetch call.
        PrefetchCacheManager.INSTANCE.prefetchVideos(CollectionsKt.listOf(playerModel));
        return Unit.INSTANCE;
    }
}
