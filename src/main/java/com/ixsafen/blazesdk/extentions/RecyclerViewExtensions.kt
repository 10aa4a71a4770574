/*
 * Turns off nested scrolling and the overscroll effect on a RecyclerView.
 */
package com.ixsafen.blazesdk.extentions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.shared.BlazeSDK

internal fun RecyclerView.disableScrolling() {
    try {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    } catch (t: Throwable) {
        // Caught errors go to the global catcher, not to the caller.
        BlazeSDK.globalThrowableCatcher.invoke(t, null)
    }
}
