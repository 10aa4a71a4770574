package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Kind of a player broadcast, carried as its "player_broadcast_event_type" extra. */
@Parcelize
internal enum class PlayerSourceType : Parcelable {
    ON_PLAYER_DID_APPEAR,
    ON_PLAYER_DID_DISMISS,
    ON_TRIGGER_CTA,
    ON_TRIGGER_BODY_TEXT_LINK,
    ON_DATA_LOAD_STARTED,
    ON_DATA_LOAD_COMPLETED,
    ON_EVENT_TRIGGERED,
}
