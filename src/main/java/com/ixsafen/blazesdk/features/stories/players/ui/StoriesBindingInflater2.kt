/*
 * Inflates the stories fragment layout unattached, optionally adds its root to the parent
 * afterwards, and binds the generated view binding to that root.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.BlazeLayoutFragmentStoriesBinding

/**
 * StoriesBindingInflater2 is a utility object for inflating the [BlazeLayoutFragmentStoriesBinding].
 */
internal object StoriesBindingInflater2 {
    inline fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): BlazeLayoutFragmentStoriesBinding {
        val root = inflater.inflate(
            R.layout.blaze_layout_fragment_stories,
            parent,
            false
        )
        // When attachToParent is true, parent must be non-null, or the !! below throws.
        if (attachToParent) {
            parent!!.addView(root)
        }
        return BlazeLayoutFragmentStoriesBinding.bind(root)
    }
}
