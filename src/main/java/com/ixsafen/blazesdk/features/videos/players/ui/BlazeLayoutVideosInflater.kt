/*
 * Inflates the videos layout into its generated binding through a function object, so it can be
 * passed anywhere a (LayoutInflater, ViewGroup?, Boolean) to binding factory is expected, with the
 * companion holding one shared instance.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.BlazeLayoutVideosBinding

internal class BlazeLayoutVideosInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> BlazeLayoutVideosBinding {
    companion object {
        /**
         * The inflater of [BlazeLayoutVideosBinding].
         */
        val INFLATER: (
            LayoutInflater,
            ViewGroup?,
            Boolean,
        ) -> BlazeLayoutVideosBinding = BlazeLayoutVideosInflater()
    }

    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): BlazeLayoutVideosBinding {
        // Inflating with attachToParent false and then adding the view by hand keeps the parent's
        // layout params while making attachment optional; a null parent means nothing is attached
        // even when the flag is true.
        val root = inflater.inflate(R.layout.blaze_layout_videos, parent, false)
        if (attachToParent) {
            parent?.addView(root)
        }
        return BlazeLayoutVideosBinding.bind(root)
    }
}
