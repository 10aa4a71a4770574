/*
 * Hosts the moments container in Compose by placing the state handler's FragmentContainerView
 * inside an AndroidView and putting a MomentContainerComposeFragment into it, tagged by the
 * container id. The fragment manager is the child manager of the fragment enclosing the Compose
 * view, or else the activity's. If neither exists, nothing is shown. The AndroidView factory
 * creates the fragment, or reattaches one already registered under the tag and hands it the
 * current handler. When the composition leaves, the fragment is only detached, so a later factory
 * run finds it again by tag.
 */
package com.ixsafen.blazesdk.features.moments.container.compose

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import com.ixsafen.blazesdk.extentions.isNotNull
import java.util.UUID

/**
 * Composable wrapper for the moments container view using AndroidView interoperability.
 *
 * This composable embeds the native moments container view inside a Compose Box,
 * allowing it to be used in Compose-based UI layouts.
 *
 * @param modifier Modifier applied to the root Box container.
 * @param stateHandler [BlazeMomentsPlayerContainerComposeStateHandler] providing the container configuration and state.
 */
@Composable
public fun BlazeMomentsPlayerContainerCompose(
    modifier: Modifier,
    stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        MomentContainerNativeViewWrapper(
            modifier = Modifier.fillMaxSize(),
            stateHandler = stateHandler,
        )
    }
}

/**
 * Native view hosting the moments fragment container.
 *
 * Sets up and manages the [FragmentContainerView] that hosts the
 * [MomentContainerComposeFragment]. Handles fragment attachment and detachment.
 */
@Composable
internal fun MomentContainerNativeViewWrapper(
    modifier: Modifier,
    stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val fragment: Fragment? =
        try {
            // findFragment throws IllegalStateException when the view is not inside a fragment,
            // and that case falls back to the activity's manager.
            view.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }

    // Without a fragment or a FragmentActivity there is no manager to commit into, so the
    // composable returns and emits nothing.
    val fragmentManager = fragment?.childFragmentManager
        ?: (context as? FragmentActivity)?.supportFragmentManager ?: return
    val mutableFragmentContainerView = remember {
        mutableStateOf<FragmentContainerView?>(null)
    }
    // remember runs this block once per entry into the composition, so the handler receives one
    // fresh commit id each time and not one per recomposition.
    val uniqueCommitId = remember {
        val commitId = UUID.randomUUID().toString()
        stateHandler.setUniqueCommitId(commitId)
        mutableStateOf(commitId)
    }

    // Containers with the same containerId share a tag, so they share one fragment in the same
    // manager.
    val fragmentTag = "MomentContainerComposeFragment-${stateHandler.containerId}"

    // Keying on the handler makes a different handler instance discard the AndroidView and run the
    // factory again.
    key(
        stateHandler,
    ) {
        // The handler may return a view still attached to an earlier parent, and a view can have
        // only one parent, so the factory removes it from that parent first.
        AndroidView(
            factory = { ctx ->
                val containerView = stateHandler.getFragmentContainerView(ctx)
                mutableFragmentContainerView.value = containerView

                if (containerView.parent.isNotNull()) {
                    (containerView.parent as? ViewGroup)?.removeView(containerView)
                }

                val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as? MomentContainerComposeFragment
                if (existingFragment == null) {
                    val newFragment = MomentContainerComposeFragment().apply {
                        // The handler is set as a property, not put in the arguments bundle.
                        this.stateHandlerArg = stateHandler
                    }
                    fragmentManager.beginTransaction()
                        .replace(containerView.id, newFragment, fragmentTag)
                        .commit()
                } else {
                    existingFragment.stateHandlerArg = stateHandler
                    // Detaching and then attaching makes the fragment tear down and rebuild its
                    // view inside the container view that is now in the hierarchy. The two commits
                    // run in the order they were queued.
                    if (!existingFragment.isDetached) {
                        fragmentManager.beginTransaction()
                            .detach(existingFragment)
                            .commit()
                    }
                    fragmentManager.beginTransaction()
                        .attach(existingFragment)
                        .commit()
                }

                containerView
            },
            modifier = modifier,
            update = { containerView ->
                // No-op
            },
        )
    }

    // The remembered state object stays the same, so this effect is disposed only when the
    // composable leaves the composition.
    DisposableEffect(mutableFragmentContainerView) {
        onDispose {
            // No container view means the factory never ran, so no fragment was committed for this
            // tag.
            val containerView = mutableFragmentContainerView.value ?: return@onDispose
            val fragment = fragmentManager.findFragmentByTag(fragmentTag)
            fragment?.let {
                // Detaching rather than removing keeps the fragment registered under the tag for
                // the factory's reattach branch.
                fragmentManager
                    .beginTransaction()
                    .detach(it)
                    // The composition also leaves when the activity is destroyed, after its state was saved.
                    .commitAllowingStateLoss()
            }
        }
    }
}
