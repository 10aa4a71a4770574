/*
 * Sends screen views, events and searches to a Piwik Tracker and keeps the tracker's user id and
 * opt-out state in step with stored values. On construction, two coroutines start in the
 * process-wide lifecycle scope. One copies each emitted user id into the tracker. The other
 * switches opt-out and anonymization on each tracking-allowed value. Each track method builds a
 * TrackHelper call, hands it to the tracker, and logs either success or a caught
 * IllegalArgumentException under LOG_TAG.
 */
package at.cyvovio.business.analytics

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.storage.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pro.piwik.sdk.Tracker
import pro.piwik.sdk.extra.TrackHelper
import timber.log.Timber

@Singleton
internal class AnalyticsImpl @Inject constructor(
    private val tracker: Tracker,
    private val appPreferences: AppPreferences,
    private val trackingHandler: TrackingHandler
) : Analytics {

    /**
     * Both observers start as soon as an instance is created, so callers never have to trigger
     * them.
     */
    init {
        observeUserId()
        observeIsTrackingAllowed()
    }

    private fun observeUserId() {
        // collected in the process-wide lifecycle scope
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            try {
                // collectLatest cancels the block for an older id when a newer one arrives.
                // Because the try surrounds the whole collection, an error from the flow is logged
                // once and no later ids reach the tracker.
                appPreferences.userIdAsFlow.collectLatest { userId ->
                    tracker.userId = userId
                }
            } catch (throwable: Throwable) {
                Timber.tag(LOG_TAG)
                    .e(throwable, "Error while trying to observe the saved userId.")
            }
        }
    }

    private fun observeIsTrackingAllowed() {
        // collected in the process-wide lifecycle scope
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            try {
                // Each emission fully overrides the last one. For example, true followed by false
                // leaves the tracker opted out and anonymized.
                trackingHandler.isTrackingAllowed()
                    .collectLatest { isTrackingAllowed ->
                        if (isTrackingAllowed) {
                            enableTracking()
                        } else {
                            disableTracking()
                        }
                    }
            } catch (throwable: Throwable) {
                Timber.tag(LOG_TAG)
                    .e(throwable, "Error while trying to observe isTrackingAllowed.")
            }
        }
    }

    /**
     * This is internal rather than private, so code in the same module can switch tracking on
     * directly, outside the flow.
     */
    internal fun enableTracking() {
        tracker.isOptOut = false
        tracker.setAnonymizationState(false)
        Timber.tag(LOG_TAG).d("Opt-in to tracking")
    }

    /**
     * This mirrors enableTracking: both flags flip together, so opt-out and anonymization never
     * disagree.
     */
    internal fun disableTracking() {
        tracker.isOptOut = true
        tracker.setAnonymizationState(true)
        Timber.tag(LOG_TAG).d("Opt-out of tracking")
    }

    /**
     * Only path is sent to the tracker. The screen argument appears only in the log messages.
     */
    override fun trackScreen(screen: ScreenView, path: String) {
        try {
            TrackHelper.track()
                .screen(path)
                .with(tracker)
            Timber.tag(LOG_TAG).d("Successfully tracked screen visit \"${screen.path}\" with path \"${path}\"")
        } catch (exception: IllegalArgumentException) {
            Timber.tag(LOG_TAG)
                .e(exception, "Failed to track screen visit \"${screen.path}\" with path \"${path}\"")
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // An event's label is sent as the Piwik event name. Both name and value are optional and
        // are attached only when non-null.
        val category = event.category.trackingKey
        val action = event.action.trackingKey
        val name = event.label
        val value = event.value

        try {
            val tracking = TrackHelper.track().event(category, action)

            if (name != null) {
                tracking.name(name)
            }
            if (value != null) {
                // The value is converted to Float before it is attached. For example, a value of 3
                // is sent as 3.0.
                tracking.value(value.toFloat())
            }

            // The event is sent here, after name and value have been added to the builder.
            tracking.with(tracker)

            Timber.tag(LOG_TAG).d(
                "Successfully tracked event \"$category\" with values:\n" +
                        "category: $category\n" +
                        "action: $action\n" +
                        (if (name != null) "name: \"$name\"\n" else "") +
                        (if (value != null) "value: \"$value\"\n" else "")
            )
        } catch (exception: IllegalArgumentException) {
            Timber.tag(LOG_TAG).e(
                exception,
                "Failed to track event \"$name\" with values:\n" +
                        "category: $category\n" +
                        "action: $action\n" +
                        (if (name != null) "name: \"$name\"\n" else "") +
                        (if (value != null) "value: \"$value\"\n" else "")
            )
        }

    }

    override fun trackSearch(keyword: String, searchResultCount: Int) {
        // Every search shares this fixed category, so searches are told apart only by keyword and
        // count.
        val category = "search_performed"

        try {
            TrackHelper.track().search(keyword)
                .category(category)
                .count(searchResultCount)
                .with(tracker)

            Timber.tag(LOG_TAG).d(
                "Successfully tracked search \"$category\" with values:\n" +
                        "keyword: $keyword\n" +
                        "searchResultCount: $searchResultCount\n"
            )
        } catch (exception: IllegalArgumentException) {
            Timber.tag(LOG_TAG).e(
                exception,
                "Failed to track  search \"$category\" with values:\n" +
                        "keyword: $keyword\n" +
                        "searchResultCount: $searchResultCount\n"
            )
        }
    }

    companion object {
        private const val LOG_TAG = "PIWIKAnalytics"
    }
}
