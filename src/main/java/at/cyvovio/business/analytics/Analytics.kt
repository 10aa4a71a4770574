/*
 * Defines the tracking calls for custom events, for screen views with a path, and for searches
 * with their result counts.
 */
package at.cyvovio.business.analytics

import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.analytics.events.ScreenView

interface Analytics {

    fun trackEvent(event: AnalyticsEvent)

    fun trackScreen(screen: ScreenView, path: String)

    fun trackSearch(keyword: String, searchResultCount: Int)
}
