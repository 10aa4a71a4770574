package com.ixsafen.blazesdk.features.stories.players.ui

/**
 * STORIES-specific lambda for StoriesPlayerFragment that reacts to the player's ready state.
 * When the player reports ready and the fragment is in the expected state, the story listener
 * is notified with the pager's current item.
 */
internal class StoryAutoAdvanceLambda(
    private val owner: StoriesPlayerFragment
) {
    /**
     * Does nothing when the fragment's binding is null, so a call after the view is gone has no
     * effect.
     */
    suspend operator fun invoke(isReady: Boolean) {
        owner.binding?.apply {
            // Both conditions must hold, so a ready signal from a page that is not current never
            // hides the preview image.
            if (owner.isCurrentPage() && isReady) {
                owner.storyListener?.hidePreviewImage(viewPager.currentItem)
            }
        }
    }
}
