package com.ixsafen.blazesdk.features.stories.models.ui

/** Whether a story was read, live stories apart. */
internal enum class ReadStatus { UNREAD, READ, LIVE_UNREAD, LIVE_READ }
