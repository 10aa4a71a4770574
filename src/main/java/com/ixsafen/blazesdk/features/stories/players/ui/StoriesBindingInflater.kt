package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityStoriesBinding

/**
 * Custom view binding inflater for the Stories Blaze SDK activity.
 * This object provides a function to inflate the view binding for the activity layout.
 */
object StoriesBindingInflater : (LayoutInflater) -> BlazeLayoutActivityStoriesBinding {

    /**
     * Inflates the view binding for the Stories Blaze SDK activity.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The inflated BlazeLayoutActivityStoriesBinding instance.
     */
    override fun invoke(inflater: LayoutInflater): BlazeLayoutActivityStoriesBinding {
        // Inflates without a parent, so root layout params come from no container; the caller must
        // set the root as content.
        return BlazeLayoutActivityStoriesBinding.inflate(inflater)
    }
}
