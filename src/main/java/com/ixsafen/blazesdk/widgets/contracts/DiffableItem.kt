package com.ixsafen.blazesdk.widgets.contracts

/** An item of a widget list, told apart from others for list updates. */
internal interface DiffableItem {
    fun isSameItem(other: DiffableItem): Boolean
}
