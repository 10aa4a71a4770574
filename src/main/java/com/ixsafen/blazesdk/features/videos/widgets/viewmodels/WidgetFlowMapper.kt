/*
 * A widget view model that serves the widget's videos from the shared repository entry named by
 * the widget id and publishes them to the view through LiveData. start launches the repository
 * observers and the first load once. reload and onDataExpired run the refresh and clear tasks on
 * the IO scope. Every list change goes out through postValue, so any of these coroutines may
 * update the view.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeWidgetViewModel
import kotlinx.coroutines.Job

/**
 * The view model of a videos widget: its videos, kept in the repository under the widget's id,
 * loaded, updated when the repository changes them (a video watched or liked in the player),
 * dropped and loaded anew when their assets expire.
 */
internal class WidgetFlowMapper : BlazeWidgetViewModel() {
    /**
     * The singleton object, so every widget and player reads and changes the same cache.
     */
    val videosRepository = VideosRepositoryImpl

    private val videos = MutableLiveData<List<DiffableItem>>()
    /**
     * The view observes this read-only view of the list, while only this class posts to it.
     */
    override val stateLiveData: LiveData<List<DiffableItem>> = videos

    /** The video last watched from this widget. */
    val widgetIndex = MutableLiveData<Int?>()
    /**
     * Exposed to the view as its event stream; it carries the last-watched index.
     */
    override val eventLiveData: LiveData<Int?> = widgetIndex

    /**
     * Holds the job started by onDataExpired, so it can be checked or cancelled from outside.
     */
    var pendingJob: Job? = null
    private var started = false

    fun widgetId(): String = widgetId

    override fun start() {
        // Repeated starts, for example after the view is reattached, would otherwise add duplicate
        // observers and loads.
        if (started) return
        started = true
        // The three observers and the first load run as separate IO coroutines, in no guaranteed
        // order relative to each other.
        safeViewModelScopeIO { ObserveSharedFlowLambda(this@WidgetFlowMapper)() }
        safeViewModelScopeIO { ObserveFirstFlowLambda(this@WidgetFlowMapper)() }
        safeViewModelScopeIO { ObserveSecondFlowLambda(this@WidgetFlowMapper)() }
        safeViewModelScopeIO { reloadState() }
    }

    override fun reload() {
        safeViewModelScopeIO { RefreshWidgetLambda(this@WidgetFlowMapper)() }
    }

    /** Fetches the widget's videos from its data source. */
    suspend fun reloadState() {
        val response = videosRepository.getVideos(
            dataSourceType = dataSource,
            entryId = widgetId,
            broadcasterId = widgetId,
            shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
        )
        // Error responses leave the shown list unchanged; data that is not a list shows as empty.
        if (response is ContentListResponse) {
            updateItems((response.data as? List<*>).orEmpty().filterIsInstance<VideoModel>())
        }
    }

    /**
     * postValue can be called from IO threads. Several posts made before the main thread runs
     * deliver only the last.
     */
    fun updateItems(items: List<VideoModel>) = videos.postValue(items)

    fun clearState() = videos.postValue(emptyList())

    /** The widget's videos expired: they are dropped and loaded anew. */
    fun onDataExpired() {
        // The clear task runs on the IO scope; its job is kept in pendingJob.
        pendingJob = safeViewModelScopeIO { ClearStateLambda(this@WidgetFlowMapper)() }
    }
}
