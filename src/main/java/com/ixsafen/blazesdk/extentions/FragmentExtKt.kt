package com.ixsafen.blazesdk.extentions

import androidx.fragment.app.Fragment

/**
 * Runs the given suspend [block] through [dispatchOnLifecycle] on this fragment's view lifecycle owner.
 *
 * @param block the suspend block to run
 */
internal fun Fragment.collectInViewLifecycle(
    block: suspend () -> Unit
) {
    // Accessing viewLifecycleOwner throws if called before onCreateView or after onDestroyView.
    viewLifecycleOwner.dispatchOnLifecycle {
        block()
    }
}
