/*
 * Asks BlazeMomentsPlayerContainer to prepare moments for this container, and on a non-empty
 * success mounts a MomentsPlayerFragment into the container view. A fragment already registered
 * under the container's tag is reused; otherwise a new one is built from the container's args and
 * committed once the owner reaches STARTED. The container's momentsFragment is set in both cases,
 * before any commit. The callback runs on the main dispatcher with null on success, even when the
 * list is empty, and with the error message on failure.
 */
package com.ixsafen.blazesdk.features.moments.container

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerFragment
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads moments and mounts the moments player fragment.
 */
internal class MomentsContainerLoader(
    private val container: BlazeMomentsPlayerContainer,
    private val fragmentManager: FragmentManager,
    private val owner: LifecycleOwner,
    private val containerView: FragmentContainerView,
    private val callback: (errorMessage: String?) -> Unit,
) {
    suspend fun load() {
        when (
            val result = BlazeMomentsPlayerContainer.internalPrepareMoments(
                containerId = container.containerId,
                dataSource = container.dataSource,
                cachePolicy = container.cachePolicyLevel,
                shouldOrderMomentsByReadStatus = container.shouldOrderMomentsByReadStatus,
                isSystemRequest = false,
            )
        ) {
            is BlazeResult.Success<*> -> {
                // The value is cast to a list; an empty list skips mounting but still reports
                // success with a null message.
                if ((result.value as List<*>).isNotEmpty()) {
                    val existingFragment =
                        fragmentManager.findFragmentByTag(container.fragmentTag)
                    // Reusing the tagged fragment keeps the manager from holding two player
                    // fragments for one container.
                    if (existingFragment is MomentsPlayerFragment) {
                        container.momentsFragment = existingFragment
                    } else {
                        val newFragment = MomentsPlayerFragment().apply {
                            arguments = bundleOf("moment_fragment_args" to container.momentsArgs)
                        }
                        container.momentsFragment = newFragment
                        // withStateAtLeast suspends until the lifecycle is at least STARTED, so
                        // the transaction is never begun before the host is started.
                        owner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(containerView.id, container.momentsFragment!!, container.fragmentTag)
                            transaction.commit()
                        }
                    }
                    // commit only schedules the transaction, so the fragment may not be attached
                    // yet when the callback runs.
                    withContext(Dispatchers.Main) { callback(null) }
                } else {
                    withContext(Dispatchers.Main) { callback(null) }
                }
            }

            is BlazeResult.Error -> {
                withContext(Dispatchers.Main) { callback(result.message) }
            }
        }
    }
}
