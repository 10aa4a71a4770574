package com.ixsafen.blazesdk.features.stories.players.viewmodels

/** Where the story player moves next: to the next or previous story, or nowhere. */
internal enum class NavigationDirection { FORWARD, BACKWARD, IDLE }
