package com.ixsafen.blazesdk.features.stories.players.ui;

import coil.ImageLoader;

import com.ixsafen.blazesdk.players.models.PlayerItemModel;
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that hands each emitted player item to the prefetch cache as a one-element list.
 * It keeps no state, so a single shared instance serves every collection.
 */
public final class PlayerPrefetchCollector implements FlowCollector {
    public static final PlayerPrefetchCollector INSTANCE = new PlayerPrefetchCollector();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        PlayerItemModel playerModel = (PlayerItemModel) value;
        // The loader is read and not used. Reading the static field still forces
        // PrefetchCacheManager to initialise before videos are prefetched.
        ImageLoader imageLoader = PrefetchCacheManager.imageLoader;
        PrefetchCacheManager.prefetchVideos(CollectionsKt.listOf(playerModel));
        return Unit.INSTANCE;
    }
}
