package com.ixsafen.blazesdk.interactions.models.local

/** A stored answer: row of interactions_status. */
internal data class InteractionStatus(
    val interactionId: String?,
    val interactionValue: String?,
)
