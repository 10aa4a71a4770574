package com.ixsafen.blazesdk.players.extensions

import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager

/** The media a player view is about to show is loaded ahead into the SDK's cache, as the moments player loads its own. */
internal fun PlayerControl.handleMediaEvent(item: PlayerItemModel) = PrefetchCacheManager.prefetchVideos(listOf(item))

/** An ad's media is loaded the same way. */
internal fun PlayerControl.handleAdEvent(item: PlayerItemModel) = handleMediaEvent(item)
