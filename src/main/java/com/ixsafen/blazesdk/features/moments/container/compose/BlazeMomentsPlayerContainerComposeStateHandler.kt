package com.ixsafen.blazesdk.features.moments.container.compose

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * An embedded moments player for Compose ([BlazeMomentsPlayerContainerCompose]): what it plays and
 * how, kept across recompositions together with the view hosting its fragment.
 */
class BlazeMomentsPlayerContainerComposeStateHandler(
    val containerId: String,
    val dataSourceType: BlazeDataSourceType,
    val playerStyle: BlazeMomentsPlayerStyle? = null,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldOrderMomentsByReadStatus: Boolean = false,
    val playerInContainerDelegate: BlazePlayerInContainerDelegate = object : BlazePlayerInContainerDelegate {},
) {
    /** Tells one composition's fragment commits from another's. */
    internal var uniqueCommitId: String? = null
        private set

    private var fragmentContainerView: FragmentContainerView? = null

    /** Set by the hosting fragment while it is shown. */
    internal var onReload: (() -> Unit)? = null

    /** Loads the moments again and restarts the player with them. */
    fun reloadData() {
        onReload?.invoke()
    }

    internal fun setUniqueCommitId(commitId: String) {
        uniqueCommitId = commitId
    }

    /** The view hosting the player fragment, made once and kept. */
    internal fun getFragmentContainerView(context: Context): FragmentContainerView =
        fragmentContainerView ?: FragmentContainerView(context).apply { id = View.generateViewId() }
            .also { fragmentContainerView = it }
}
