/*
 * Tracks a story's pages and the one on screen, and picks where playback starts. The lookups use
 * indexOf, so pages match by equals and the first equal page wins; a current page missing from
 * playables counts as not set.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

/** The pages of one story in the story player, and the page on screen. */
internal data class Playlist(
    val playlistId: String,
    var playables: List<BlazePlayableItem>,
    var currentPlayable: BlazePlayableItem? = null,
    val isRead: Boolean = false,
    val adInfo: BlazeAdInfoModel? = null,
    val bannerAdInfo: BlazeBannerAdInfo? = null,
    val defaultAdsInfo: BlazeAdInfoModel? = null,
    var index: Int = 0,
) {
    /** The page on screen, or 0. */
    fun currentIndex(): Int = playables.indexOf(currentPlayable).coerceAtLeast(0)

    /**
     * Same as currentIndex: with currentPlayable null, indexOf gives -1 and the result is 0.
     */
    fun lastPlayedIndex(): Int = currentIndex()

    /** The page on screen; before one is, the first unread page (a read story starts over). */
    fun lastViewedIndex(): Int = playables.indexOf(currentPlayable).takeIf { it >= 0 }
        ?: playables.indexOfFirst { it.isRead != true }.takeIf { it >= 0 } ?: 0
}

/** The page the player opens a story on: the page on screen if set, else the first unread one. */
internal fun Playlist.entryPageIndex(): Int = lastViewedIndex()

/**
 * Same as entryPageIndex: pages read, read, unread with none on screen give 2; with every page
 * read, 0.
 */
internal fun Playlist.startIndex(): Int = entryPageIndex()
