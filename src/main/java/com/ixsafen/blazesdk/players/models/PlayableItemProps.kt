/*
 * Derives two read-only values of a playable item: its captions and its share text. shareLink
 * walks a chain of null checks on the universal-link configuration, and any missing piece makes it
 * null instead of a partial link.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.universal_links.UniversalLinkConfigs

/** Captions of the item (see [getPrimaryModel]). */
internal val BlazePlayableItem.primaryModel: CaptionsProvider? get() = getPrimaryModel()

/**
 * The text to share the item by: the configured sharing copy and the item's universal link
 * (scheme://host/path/ids); null when sharing is not configured for its kind of player.
 */
internal val BlazePlayableItem.shareLink: String?
    get() {
        val config = UniversalLinkConfigs.universalLinkConfig ?: return null
        // Only story pages and moments can be shared; videos, ads and empty content give null.
        val (playerType, ids) = when (val content = type) {
            is PlaybackContent.StoryContent -> BlazePlayerType.STORIES to "${content.story.id}/${content.page.id}"
            is PlaybackContent.MomentContent -> BlazePlayerType.MOMENTS to content.moment.id
            else -> return null
        }
        if (!UniversalLinkConfigs.isPlayerTypeEnabled(playerType)) return null
        val paths = config.sharingPathData ?: return null
        val copies = config.sharingCopyData ?: return null
        // MOMENTS is the only other value that reaches here, so else takes the moment path and
        // copy.
        val (path, copy) = when (playerType) {
            BlazePlayerType.STORIES -> paths.story to copies.story
            else -> paths.moment to copies.moment
        }
        return "$copy ${config.deepLinkScheme}://${config.deepLinkHost}/$path/$ids"
    }
