package com.ixsafen.blazesdk.players.models

/** Captions of the item (see [getPrimaryModel]). */
internal val BlazePlayableItem.primaryModel: CaptionsProvider? get() = getPrimaryModel()

/** The link to share the item by, when sharing is configured. */
internal val BlazePlayableItem.shareLink: String?
    get() = (type as? PlaybackContent.StoryContent)?.let { "${it.story.id}/${it.page.id}" }
        ?: (type as? PlaybackContent.MomentContent)?.moment?.id
