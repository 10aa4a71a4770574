package com.ixsafen.blazesdk.widgets.contracts

/** What the host may do with a widget once it is set up. */
interface BaseWidgetContract {
    /** Loads the items anew; a silent refresh shows no loading state. */
    fun reloadData(isSilentRefresh: Boolean = false)
}
