package com.ixsafen.blazesdk.widgets.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.widgets.ui.adapters.WidgetItemAdapter

/**
 * A lifecycle observer for the base widget that manages the lifecycle of the widget's
 * state and event LiveData, as well as resuming the widget when the activity/fragment is resumed.
 */
class BlazeBaseWidgetLifecycleObserver(private val widget: BlazeBaseWidget) :
    DefaultLifecycleObserver {

    /**
     * Called when the activity/fragment is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Every callback routes its failures to the global catcher so that a widget error never
        // reaches the host lifecycle.
        try {
            super.onCreate(owner)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Called when the activity/fragment is destroyed.
     * Removes this observer and clears the widget's reference to it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        try {
            super.onDestroy(owner)
            // Removing the observer and dropping the widget's reference lets the widget and the
            // owner be released after destruction.
            owner.lifecycle.removeObserver(this)
            widget.lifecycleObserver = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Called when the activity/fragment is paused.
     * Stops the animated thumbnail of the playing item.
     */
    override fun onPause(owner: LifecycleOwner) {
        try {
            super.onPause(owner)
            // Only the item at the playing position has an animated thumbnail to stop; if it is
            // off-screen the holder is null and nothing happens.
            widget.adapter.recyclerView?.let { rv ->
                val playingPosition = widget.adapter.playingPosition
                (rv.findViewHolderForAdapterPosition(playingPosition) as? WidgetItemAdapter.WidgetItemViewHolder)?.widgetItemView?.widgetItemCustomView?.stopAnimatedThumanil()
            }
            // Set to -1 so that no item counts as playing until the widget is resumed.
            widget.adapter.playingPosition = -1
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Called when the activity/fragment is resumed.
     * Resumes the widget's functionality.
     */
    override fun onResume(owner: LifecycleOwner) {
        try {
            super.onResume(owner)
            // Called on every resume, including after onPause has cleared the playing position.
            widget.resumeWidget()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Called when the activity/fragment is started.
     * Sets up the state and event observers.
     */
    override fun onStart(owner: LifecycleOwner) {
        try {
            super.onStart(owner)
            // The observers are bound to the owner, so LiveData delivers only while it is at least
            // started.
            widget.viewModel.stateLiveData.observe(owner, widget.stateObserver)
            widget.viewModel.eventLiveData.observe(owner, widget.eventObserver)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Called when the activity/fragment is stopped.
     * Removes the state and event observers.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            super.onStop(owner)
            // The observers are removed here and added again in onStart; since observe is given
            // the same owner and observer instance, the re-add does not duplicate them.
            widget.viewModel.stateLiveData.removeObserver(widget.stateObserver)
            widget.viewModel.eventLiveData.removeObserver(widget.eventObserver)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
