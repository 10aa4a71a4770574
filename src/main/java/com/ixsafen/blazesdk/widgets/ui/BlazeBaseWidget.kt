/*
 * Base of every widget view: an inflated list whose look, source and delegate come from
 * setUpWidget, and whose taps open the player at the tapped item. Items flow from the view model
 * through stateObserver into the adapter with the layout and per-item overrides, and eventObserver
 * scrolls to the index the view model reports. Subclasses supply the layout manager, decoration,
 * view model and player launch. Attaching to a window adds a lifecycle observer and registers a
 * receiver that forwards this widget's player broadcasts to the delegate; detaching unregisters
 * it.
 */
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.PlayerEventReceiver
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.contracts.BaseWidgetContract
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.adapters.WidgetItemAdapter

/**
 * A list of stories, moments or videos (a row or a grid) loaded from a data source; tapping an item opens
 * the player at it. The player's events (call-to-action taps, links) go to the widget's delegate.
 */
abstract class BlazeBaseWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), BaseWidgetContract {

    internal abstract val widgetType: WidgetType
    internal abstract val itemDecoration: RecyclerView.ItemDecoration
    internal abstract val widgetLayoutManager: RecyclerView.LayoutManager

    /** The view model of the kind of widget, created once the widget is set up. */
    internal abstract val viewModel: BlazeWidgetViewModel

    /** Opens the player at [position] of the widget's items. */
    internal abstract fun openPlayer(items: List<DiffableItem>, position: Int)

    /**
     * Set in setUpWidget; reading either one earlier throws. widgetId also keys the view model and
     * the broadcast action.
     */
    internal lateinit var widgetLayout: BlazeWidgetLayout
    internal lateinit var widgetId: String
    internal var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel
    internal var perItemStyleOverrides: Map<String, String> = emptyMap()
    /**
     * Kept across detach and reattach, so it is added to the lifecycle only once.
     */
    internal var lifecycleObserver: BlazeBaseWidgetLifecycleObserver? = null

    /**
     * Reads adapter.items at tap time, so the player gets the list as it is shown then.
     */
    internal val adapter: WidgetItemAdapter = WidgetItemAdapter(onItemClicked = { position -> openPlayer(adapter.items, position) })

    /**
     * Needs setUpWidget first, as widgetLayout is lateinit; each delivery replaces the shown list.
     */
    internal val stateObserver = Observer<List<DiffableItem>> { items ->
        adapter.submit(items, widgetLayout, perItemStyleOverrides)
    }

    /**
     * Null and out-of-range indices are ignored; e.g. 5 with four items does nothing.
     */
    internal val eventObserver = Observer<Int?> { index ->
        index?.takeIf { it in adapter.items.indices }?.let { recyclerView.scrollToPosition(it) }
    }

    private val recyclerView: RecyclerView
    /**
     * Non-null exactly while registered, so attach and detach pair up.
     */
    private var receiver: PlayerEventReceiver? = null
    private var delegate: BlazePlayerSourceDelegate? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.blaze_layout_widget_list, this, true)
        recyclerView = ViewCompat.requireViewById(this, R.id.blaze_widgetsListRV)
    }

    /** Sets the widget up; called once, before it is shown. */
    internal fun setUpWidget(
        widgetLayout: BlazeWidgetLayout,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<String, String>,
    ) {
        this.widgetLayout = widgetLayout
        this.widgetId = widgetId
        this.cachingLevel = cachingLevel
        this.perItemStyleOverrides = perItemStyleOverrides
        this.delegate = widgetDelegate
        viewModel.widgetId = widgetId
        viewModel.dataSource = dataSource
        viewModel.shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus
        recyclerView.layoutManager = widgetLayoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        viewModel.start()
    }

    /** The view model of this widget, kept by the screen's view model store under the widget's id. */
    internal fun <T : BlazeWidgetViewModel> widgetViewModel(type: Class<T>): T {
        // Looks in the view tree, then at the context; with neither, error throws
        // IllegalStateException.
        val owner: ViewModelStoreOwner = findViewTreeViewModelStoreOwner()
            ?: (context as? ViewModelStoreOwner)
            ?: error("A widget needs a screen with a view model store")
        // Keyed by widgetId, so each widget on a screen gets its own instance and two widgets with
        // one id share it; widgetId must be set first.
        return ViewModelProvider(owner).get(widgetId, type)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BlazeSDK.safeClbk {
            // This return leaves onAttachedToWindow: with no lifecycle owner nothing is set up,
            // not even the receiver.
            val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
            if (lifecycleObserver == null) {
                lifecycleObserver = BlazeBaseWidgetLifecycleObserver(this).also { lifecycleOwner.lifecycle.addObserver(it) }
            }
            // Before setUpWidget there is no delegate and no receiver; a later attach registers
            // it.
            val widgetDelegate = delegate ?: return
            if (receiver == null) {
                // Registered on the application context and not exported, so only broadcasts from
                // this app reach it.
                receiver = PlayerEventReceiver(widgetId, widgetDelegate, ErrorDomain.ENTRY_POINT).also {
                    ContextCompat.registerReceiver(
                        context.applicationContext,
                        it,
                        android.content.IntentFilter(EntryPointBroadcaster.actionFor(widgetId)),
                        ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        BlazeSDK.safeClbk {
            // Unregistered from the same context; the lifecycle observer stays.
            receiver?.let { context.applicationContext.unregisterReceiver(it) }
            receiver = null
        }
        super.onDetachedFromWindow()
    }

    /** The screen came back: the items are shown again with their read state. */
    internal fun resumeWidget() {
        adapter.notifyDataSetChanged()
    }

    override fun reloadData(isSilentRefresh: Boolean) {
        // A non-silent reload empties the list first; a silent one keeps the old items until the
        // next delivery.
        if (!isSilentRefresh) adapter.submit(emptyList(), widgetLayout, perItemStyleOverrides)
        viewModel.reload()
    }
}
