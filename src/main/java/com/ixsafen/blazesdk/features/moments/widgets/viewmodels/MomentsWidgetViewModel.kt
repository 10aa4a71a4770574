/*
 * Holds one widget's moments as LiveData for its view. start launches, only once, three observers
 * of repository flows and a first load, all on IO. reload and clearStoredKey load or reset the
 * moments again later.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeWidgetViewModel
import kotlinx.coroutines.Job

/**
 * The moments of one widget, kept in the repository under the widget's id: loaded, updated when
 * the repository changes them (a moment watched or liked in the player), dropped and loaded anew
 * when their assets expire.
 */
internal class MomentsWidgetViewModel : BlazeWidgetViewModel() {
    private val moments = MutableLiveData<List<DiffableItem>>()
    /**
     * Exposed read-only; only this class posts to it.
     */
    override val stateLiveData: LiveData<List<DiffableItem>> = moments

    /** The moment last watched from this widget. */
    val viewedIndex = MutableLiveData<Int?>()
    override val eventLiveData: LiveData<Int?> = viewedIndex

    /**
     * The job of the last clearStoredKey call; each call replaces it.
     */
    var resetJob: Job? = null
    private var started = false

    fun storedKey(): String = widgetId

    /**
     * The four coroutines run concurrently, so the first load may finish before or after the
     * observers subscribe.
     */
    override fun start() {
        if (started) return
        started = true
        safeViewModelScopeIO { ObserveSharedFlowLambda(this@MomentsWidgetViewModel)() }
        safeViewModelScopeIO { ObserveTrackedFlowLambda(this@MomentsWidgetViewModel)() }
        safeViewModelScopeIO { ObserveFlowLambda(this@MomentsWidgetViewModel)() }
        safeViewModelScopeIO { reloadMoments() }
    }

    override fun reload() {
        safeViewModelScopeIO { reloadMoments() }
    }

    /**
     * Fetches with isRefresh true; any response other than a ContentListResponse leaves the shown
     * list unchanged.
     */
    suspend fun reloadMoments() {
        val response = MomentsRepositoryImpl.getMoments(
            dataSource = dataSource,
            entryId = widgetId,
            broadcasterId = widgetId,
            isRefresh = true,
            shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
        )
        if (response is ContentListResponse) {
            // Null data posts an empty list, and elements that are not MomentModel are dropped.
            submitMoments((response.data as? List<*>).orEmpty().filterIsInstance<MomentModel>())
        }
    }

    /**
     * postValue is used because callers run on IO; if several values are posted before the main
     * thread runs, only the last is delivered.
     */
    fun submitMoments(list: List<MomentModel>) = moments.postValue(list)

    fun resetState() = moments.postValue(emptyList())

    /** The widget's moments expired: they are dropped and loaded anew. */
    fun clearStoredKey() {
        resetJob = safeViewModelScopeIO {
            // The key is cleared before the state is reset, one after the other in the same
            // coroutine.
            ClearStoredWidgetKey(this@MomentsWidgetViewModel)()
            ResetWidgetStateLambda(this@MomentsWidgetViewModel)()
        }
    }
}
