/*
 * Orders moments for widgets that sort by read status.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel

/** Unread moments first; within each group the server's order. */
internal class MomentsComparator : Comparator<MomentModel> {
    /**
     * false sorts before true, and a null serverIndex sorts before any number.
     */
    override fun compare(first: MomentModel, second: MomentModel): Int =
        compareValuesBy(first, second, { it.isRead }, { it.serverIndex })
}
