package com.ixsafen.blazesdk.features.stories.players.ui

/** The story player screen, as its pages and their holders know it. */
internal interface StoryItemListener
