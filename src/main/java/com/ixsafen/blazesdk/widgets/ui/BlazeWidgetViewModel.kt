/*
 * Holds one widget's state: the widget fills widgetId, dataSource and the ordering flag before
 * start, and subclasses publish items and scroll targets through the two live data. As a ViewModel
 * keyed by widget id, it outlives configuration changes.
 */
package com.ixsafen.blazesdk.widgets.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem

/**
 * What a widget shows: its items ([stateLiveData]) and the index of the item last opened in the
 * player ([eventLiveData]), which the widget scrolls to.
 */
internal abstract class BlazeWidgetViewModel : ViewModel() {
    lateinit var widgetId: String
    lateinit var dataSource: BlazeDataSourceType
    var shouldOrderWidgetByReadStatus = false

    abstract val stateLiveData: LiveData<List<DiffableItem>>
    abstract val eventLiveData: LiveData<Int?>

    /** Starts following the repository for this widget and loads its items. */
    abstract fun start()

    /** Loads the items again. */
    abstract fun reload()
}
