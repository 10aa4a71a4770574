/*
 * Tracks app sessions for analytics. startSession records the start time and sends a session-start
 * event. It then sends a daily-active-user event at most once per calendar day, comparing against
 * the timestamp stored in AppPreferences. endSession reports the elapsed whole seconds and clears
 * the start time, so it only reports after a startSession, and a second endSession with no new
 * start sends nothing.
 */
package at.cyvovio.business.util

import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.storage.AppPreferences
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionManager @Inject constructor(
    private val analytics: Analytics,
    private val appPreferences: AppPreferences
) {
    private var sessionStartTime: Long? = null

    /**
     * Records the session start and tracks the daily active user if needed
     */
    suspend fun startSession() {
        // Calling this again before endSession overwrites the earlier start, so that session's
        // duration is never reported.
        sessionStartTime = System.currentTimeMillis()
        analytics.trackEvent(
            AnalyticsEvent(
                category = AnalyticsCategory.SESSION_START,
                action = AnalyticsAction.USE,
                label = null,
            )
        )

        // Check if we need to track a new daily active user
        trackDailyActiveUser()
    }

    /**
     * Tracks the session end with its duration in seconds
     */
    fun endSession() {
        // Integer division truncates, for example 90,750 ms elapsed is reported as 90 seconds.
        sessionStartTime?.let { startTime ->
            val sessionDuration = ((System.currentTimeMillis() - startTime) / 1000).toInt()

            analytics.trackEvent(
                AnalyticsEvent(
                    category = AnalyticsCategory.SESSION_END,
                    action = AnalyticsAction.USE,
                    label = null,
                    value = sessionDuration
                )
            )

            // Cleared so that a repeated endSession cannot report the same session twice.
            sessionStartTime = null
        }
    }

    private suspend fun trackDailyActiveUser() {
        val currentDate = Calendar.getInstance()
        val lastTrackedDate = appPreferences.getLastDailyActiveTimestamp()

        // A stored value of zero or less is treated as never having been tracked.
        if (lastTrackedDate > 0) {
            // The timestamp is stored as a Double and turned back into epoch milliseconds here.
            val lastDate = Calendar.getInstance().apply { timeInMillis = lastTrackedDate.toLong() }

            // Check if it's a different day
            if (!currentDate.isSameDay(lastDate)) {
                sendDailyActiveUserEvent()
            }
        } else {
            // First time tracking
            sendDailyActiveUserEvent()
        }
    }

    private suspend fun sendDailyActiveUserEvent() {
        analytics.trackEvent(
            AnalyticsEvent(
                category = AnalyticsCategory.DAILY_ACTIVE_USER,
                action = AnalyticsAction.USE,
                label = null,
            )
        )
        // Stored only after trackEvent returns, so the next day's comparison uses the time of this
        // send.
        appPreferences.setLastDailyActiveTimestamp(System.currentTimeMillis().toDouble())
    }
}
