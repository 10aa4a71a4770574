/*
 * Hosts one embedded moments player for Compose: once its view exists, it builds the player
 * container from the state handler, ties the container's receiver to the view's lifecycle and
 * launches the loading of the moments. It also gives the state handler a reload action that
 * removes the current player and loads again. That action is cleared when the view is destroyed,
 * so a later reloadData does nothing until a new view is created.
 */
package com.ixsafen.blazesdk.features.moments.container.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.moments.container.BroadcastReceiverLifecycleObserver
import com.ixsafen.blazesdk.features.moments.container.MomentsContainerLoader
import kotlinx.coroutines.launch

/** Hosts an embedded moments player: loads its moments, then shows the player in this fragment. */
internal class MomentContainerComposeFragment : Fragment() {
    /**
     * Must be set before the view is created; when it is null, onViewCreated returns early and
     * nothing is loaded.
     */
    var stateHandlerArg: BlazeMomentsPlayerContainerComposeStateHandler? = null

    /** The player fragment outlives this one's view (detach, attach): each new view keeps its container id. */
    private val containerViewId = View.generateViewId()

    /**
     * The returned view is itself the container with the fixed id; onViewCreated casts it to
     * FragmentContainerView for the loader.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = containerViewId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val handler = stateHandlerArg ?: return
        val container = BlazeMomentsPlayerContainer(
            containerId = handler.containerId,
            dataSource = handler.dataSourceType,
            playerStyle = handler.playerStyle,
            cachePolicyLevel = handler.cachingLevel,
            shouldOrderMomentsByReadStatus = handler.shouldOrderMomentsByReadStatus,
            playerInContainerDelegate = handler.playerInContainerDelegate,
        )
        // Observes the view lifecycle rather than the fragment's, so receiver handling follows
        // each view created for this fragment.
        viewLifecycleOwner.lifecycle.addObserver(BroadcastReceiverLifecycleObserver(container, requireContext()))
        // A lambda so that reload can run it again; each run starts a new coroutine in the view's
        // scope, which is cancelled when the view is destroyed.
        val load = {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentsContainerLoader(container, childFragmentManager, viewLifecycleOwner, view as FragmentContainerView) {}.load()
            }
        }
        load()
        handler.onReload = {
            // The player starts over with the moments loaded anew.
            container.momentsFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            container.momentsFragment = null
            load()
        }
    }

    override fun onDestroyView() {
        // Without this, the handler would keep a lambda that uses this destroyed view's lifecycle
        // and fragment manager.
        stateHandlerArg?.onReload = null
        super.onDestroyView()
    }
}
