/*
 * Provides an Analytics implementation that takes no tracker, preferences or handler and can be
 * built with a plain constructor call.
 */
package at.cyvovio.business.analytics

import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.analytics.events.ScreenView

class FakeAnalytics : Analytics {
    override fun trackScreen(screen: ScreenView, path: String) {
        TODO("Not yet implemented")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        TODO("Not yet implemented")
    }

    override fun trackSearch(keyword: String, searchResultCount: Int) {
        TODO("Not yet implemented")
    }
}
