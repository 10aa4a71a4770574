/*
 * Two writes on stored answers: replace one interaction's value, or delete every row.
 */
package com.ixsafen.blazesdk.interactions

/** Writes of the stored answers. */
internal interface InteractionDaoContract {
    fun updateInteractionValue(interactionId: String?, interactedValue: String?): Int

    fun deleteAllInteractions()
}
