/*
 * Inflates the moments activity layout with no parent and wraps it in the dual container binding.
 * The same root view fills both binding slots.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.DualFragmentContainerBinding

internal object BindingInflater : (LayoutInflater) -> DualFragmentContainerBinding {

    override fun invoke(inflater: LayoutInflater): DualFragmentContainerBinding {
        val view: View? = inflater.inflate(R.layout.blaze_layout_activity_moments, null, false)
        // A null result fails fast, and a root that is not a FragmentContainerView fails on the
        // cast.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return DualFragmentContainerBinding(
            view as FragmentContainerView,
            view
        )
    }
}
