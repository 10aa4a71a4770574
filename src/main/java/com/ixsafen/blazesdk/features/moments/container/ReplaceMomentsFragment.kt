/*
 * Replaces the fragment in the given container view with the player container's moments fragment
 * under its tag.
 */
package com.ixsafen.blazesdk.features.moments.container

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Replaces the current fragment with the moments fragment
 */
internal class ReplaceMomentsFragment(
    private val fragmentManager: FragmentManager,
    private val fragmentContainerView: FragmentContainerView,
    private val playerContainer: BlazeMomentsPlayerContainer
) : () -> Unit {
    override fun invoke() {
        // Throws if momentsFragment is null; commit schedules the change asynchronously.
        fragmentManager.beginTransaction()
            .replace(
                fragmentContainerView.id,
                playerContainer.momentsFragment!!,
                playerContainer.fragmentTag
            )
            .commit()
    }
}
