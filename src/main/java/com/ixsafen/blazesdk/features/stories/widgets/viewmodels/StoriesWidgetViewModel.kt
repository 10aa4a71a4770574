/*
 * Keeps a stories widget's list and its last opened index as LiveData for the widget view. start
 * launches three background observers and the first fetch, once per view model. load asks the
 * repository for the stories of widgetId and dataSource, and updateStories posts the list the
 * widget shows. reload cancels any running fetch before starting another, and clear only cancels.
 * clearWidget clears the widget and then loads again within one coroutine.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.widgets.contracts.DiffableItem
import com.ixsafen.blazesdk.widgets.ui.BlazeWidgetViewModel
import kotlinx.coroutines.Job

/**
 * The stories of one widget: fetched for the widget's id, updated when the repository changes
 * them (a story read in the player), cleared and fetched again when they expire.
 */
internal class StoriesWidgetViewModel : BlazeWidgetViewModel() {
    /**
     * Exposed read-only through stateLiveData; writers use postValue, so they may run off the main
     * thread.
     */
    private val stories = MutableLiveData<List<DiffableItem>>()
    override val stateLiveData: LiveData<List<DiffableItem>> = stories

    /** The story last opened from this widget. */
    val selectedIndex = MutableLiveData<Int?>()
    override val eventLiveData: LiveData<Int?> = selectedIndex

    /**
     * Replaced by every load and reload, and cancelled by reload and clear.
     */
    var loadingJob: Job? = null
    private var started = false

    override fun start() {
        // A second start returns at once, so the observers and the first fetch are never launched
        // twice.
        if (started) return
        started = true
        safeViewModelScopeIO { ObserveStoriesFlowLambda(this@StoriesWidgetViewModel)() }
        safeViewModelScopeIO { ObserveSelectedLambda(this@StoriesWidgetViewModel)() }
        safeViewModelScopeIO { ObserveStoriesLambda(this@StoriesWidgetViewModel)() }
        load()
    }

    private fun load() {
        loadingJob = safeViewModelScopeIO {
            // The widget id is passed as both entry and broadcaster id, and ads are not forced.
            StoriesRepositoryImpl.fetchStories(
                type = dataSource,
                entryId = widgetId,
                queryParams = null,
                broadcasterId = widgetId,
                shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
                forceAdShow = false,
            )
        }
    }

    override fun reload() {
        // The earlier fetch is cancelled first, so fetches started from this path never overlap.
        loadingJob?.cancel()
        loadingJob = safeViewModelScopeIO { StoryFetchLambda(this@StoriesWidgetViewModel)() }
    }

    fun updateStories(storyList: List<StoryModel>) = stories.postValue(storyList)

    /** Stops a running fetch. */
    fun clear() {
        loadingJob?.cancel()
    }

    fun clearStories() {
        StoriesRepositoryImpl.clearEntry(widgetId)
        // The repository's entry is dropped before the widget is given an empty list.
        stories.postValue(emptyList())
    }

    /** The widget's stories expired: they are dropped and fetched anew. */
    fun clearWidget() {
        safeViewModelScopeIO {
            ClearWidgetLambda(this@StoriesWidgetViewModel)()
            // Runs after ClearWidgetLambda returns in the same coroutine, so the new fetch starts
            // only once clearing is done; it also replaces loadingJob.
            load()
        }
    }
}
